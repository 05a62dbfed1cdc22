// Stand-in for Minecraft's ranged attribute: values are clamped to [min, max].
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
    private final double minValue;
    private final double maxValue;

    public RangedAttribute(String descriptionId, double defaultValue, double min, double max) {
        super(descriptionId, defaultValue);
        this.minValue = min;
        this.maxValue = max;
        // Throws the same exception type as Minecraft, but one message covers all three range
        // checks.
        if (min > max || defaultValue < min || defaultValue > max) {
            throw new IllegalArgumentException("Default value out of range for " + descriptionId);
        }
    }

    @Override
    public double sanitizeValue(double value) {
        return Double.isNaN(value) ? minValue : Math.max(minValue, Math.min(maxValue, value));
    }
}
