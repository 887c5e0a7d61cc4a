// Stand-in for Brigadier's LiteralCommandNode (what register returns).
package com.mojang.brigadier.tree;

public class LiteralCommandNode<S> {
}
