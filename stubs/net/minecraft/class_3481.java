// Stand-in for Minecraft's BlockTags.
package net.minecraft;

public final class class_3481 {
	public static final class_6862<class_2248> field_15503 = new class_6862<>("leaves");
	public static final class_6862<class_2248> field_20339 = new class_6862<>("flowers");

	private class_3481() {}
}
