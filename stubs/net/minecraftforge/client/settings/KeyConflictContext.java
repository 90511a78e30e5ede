// Stand-in for Forge 1.20.1's KeyConflictContext: only the context the mod names.
package net.minecraftforge.client.settings;

public enum KeyConflictContext { IN_GAME }
