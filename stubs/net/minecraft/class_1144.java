// Stand-in for Minecraft's SoundManager: each sound played is printed.
package net.minecraft;

public class class_1144 {
	public void method_4873(class_1113 sound) { System.out.println("Sound: " + sound); }
}
