// Stand-in for Minecraft's Block: a name, its tags and its one state.
package net.minecraft;

import java.util.Set;

public class class_2248 {
	final String name;
	final Set<class_6862<class_2248>> tags;
	private final class_2680 defaultState = new class_2680(this);

	@SafeVarargs
	class_2248(String name, class_6862<class_2248>... tags) { this.name = name; this.tags = Set.of(tags); }

	public class_2680 method_9564() { return defaultState; }
}
