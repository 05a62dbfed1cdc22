package org.dorlanor.ancient_artifacts.artifact;

import java.util.List;

/**
 * Logical equipment slot for an artifact.
 *
 * <p>The text is the Curios slot id used by AA. Trinkets slots use an array of strings, ideally for all equivalent trinkets slots.</p>
 */
public enum ArtifactSlot {
    HEAD("head", "head/head"),
    NECKLACE("necklace", "chest/necklace"),
    BELT("belt", "legs/belt"),
    /**
     * Gloves may sit in either hand's Trinkets slot.
     */
    HANDS("hands", "hand/glove", "offhand/glove"),
    /**
     * The constant name is used as it stands; its Curios slot is "body".
     */
    EMLEM("body", "chest/emblem"),
    ARM("bracelet", "hand/bracelet"),
    FEET("feet", "feet/shoes");

    private final String curiosSlot;
    private final List<String> trinketsSlots;

    ArtifactSlot(String curiosSlot, String... trinketsSlots) {
        this.curiosSlot = curiosSlot;
        this.trinketsSlots = List.of(trinketsSlots);
    }

    public String curiosSlot() {
        return curiosSlot;
    }

    public List<String> trinketsSlots() {
        return trinketsSlots;
    }

    /**
     * E.g. HANDS gives "slot/hands".
     */
    public String itemTagPath() {
        return "slot/" + curiosSlot;
    }

    public List<String[]> getTrinketSlotPairs() {
        // Each entry splits on "/" into group and slot, e.g. "hand/glove" becomes ["hand",
        // "glove"].
        return trinketsSlots.stream().map(s -> s.split("/")).toList();
    }
}
