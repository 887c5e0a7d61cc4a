// Stand-in for Minecraft's Blocks: those the mod names, and the few the stand-in world needs.
package net.minecraft;

public final class class_2246 {
	public static final class_2248 field_10124 = new class_2248("air");
	public static final class_2248 field_10382 = new class_2248("water");
	public static final class_2248 field_10219 = new class_2248("grass_block");
	public static final class_2248 field_10566 = new class_2248("dirt");
	public static final class_2248 field_10253 = new class_2248("coarse_dirt");
	public static final class_2248 field_10520 = new class_2248("podzol");
	public static final class_2248 field_10402 = new class_2248("mycelium");
	public static final class_2248 field_10102 = new class_2248("sand");
	public static final class_2248 field_10033 = new class_2248("glass");
	public static final class_2248 field_10477 = new class_2248("snow");
	public static final class_2248 field_10491 = new class_2248("snow_block");
	public static final class_2248 field_27879 = new class_2248("powder_snow");
	public static final class_2248 field_10295 = new class_2248("ice");
	public static final class_2248 field_10479 = new class_2248("short_grass");
	public static final class_2248 field_10214 = new class_2248("tall_grass");
	public static final class_2248 field_10112 = new class_2248("fern");
	public static final class_2248 field_10313 = new class_2248("large_fern");
	/**
	 * Only these two blocks carry tags here, so a tag test on any other block is false, though in
	 * the game grass, dirt and others belong to tags.
	 */
	public static final class_2248 LEAVES = new class_2248("oak_leaves", class_3481.field_15503);
	public static final class_2248 FLOWER = new class_2248("dandelion", class_3481.field_20339);
	public static final class_2248 FIRE = new class_2248("fire");
	public static final class_2248 BEDROCK = new class_2248("bedrock");

	private class_2246() {}
}
