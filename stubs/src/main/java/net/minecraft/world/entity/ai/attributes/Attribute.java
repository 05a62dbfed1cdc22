// Stand-in for Minecraft's attribute: a description id, a default and how values are kept in range.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    private final double defaultValue;

    protected Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    public double getDefaultValue() {
        return defaultValue;
    }

    public String getDescriptionId() {
        return descriptionId;
    }

    /** Client sync is not modelled here. */
    public Attribute setSyncable(boolean syncable) {
        return this;
    }

    /** Sentiment is not modelled here. */
    public Attribute setSentiment(Sentiment sentiment) {
        return this;
    }

    public double sanitizeValue(double value) {
        return value;
    }

    public enum Sentiment {
        POSITIVE
    }
}
