// Stand-in for NeoForge's helper that checks resources exist during data generation; nothing here asks it.
package net.neoforged.neoforge.common.data;

public class ExistingFileHelper {
}
