// Stand-in for Minecraft's SoundEvents: the sounds the mod plays, named for what it plays them as.
package net.minecraft;

public final class class_3417 {
	public static final class_3414 field_14865 = of("rumble");
	public static final class_3414 field_19344 = of("thunder");
	public static final class_3414 field_15203 = of("blast");
	public static final class_3414 field_38068 = of("heartbeat");
	public static final class_6880.class_6883<class_3414> field_15152 = new class_6880.class_6883<>(of("explosion"));

	private class_3417() {}

	private static class_3414 of(String name) { return new class_3414(class_2960.method_60655("minecraft", name)); }
}
