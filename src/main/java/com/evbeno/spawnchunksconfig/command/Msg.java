package com.evbeno.spawnchunksconfig.command;

import net.minecraft.class_124;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_5250;
import net.minecraft.class_5251;

/**
 * Fluent, chainable builder for the mod's chat messages.
 *
 * <ul>
 *   <li>{@link #info()} - start of a feedback message: a bold {@code !}
 *       followed by a space.</li>
 *   <li>{@link #line()} - same chainable API but with no prefix, for
 *       continuation / detail lines.</li>
 * </ul>
 */
final class Msg {

	/** Red, used for the {@code !} feedback prefix. */
	private static final class_5251 PREFIX = class_5251.method_27717(0xE03C3C);
	/** Light purple, used for body {@link #text}. */
	private static final class_5251 TEXT = class_5251.method_27717(0xB266FF);

	private final class_5250 root;

	private Msg() {
		// Every piece is appended to this single root, so build() returns all pieces in call
		// order.
		this.root = class_2561.method_43473();
	}

	/** Start a feedback message: a bold {@code !} and a space. */
	static Msg info() {
		Msg msg = new Msg();
		msg.root.method_10852(class_2561.method_43470("!").method_27694(s ->
			s.method_27703(PREFIX).method_10982(true)));
		msg.root.method_10852(class_2561.method_43470(" ").method_27694(s ->
			s.method_10982(false)));
		return msg;
	}

	/** Start a continuation line (no {@code !} prefix). */
	static Msg line() {
		return new Msg();
	}

	/** Plain body text. */
	Msg text(String str) {
		root.method_10852(class_2561.method_43470(str).method_27694(s ->
			s.method_27703(TEXT)));
		return this;
	}

	/** Highlighted text for a value. */
	Msg key(Object value) {
		// Uses String.valueOf, so numbers, ids and null can all be passed.
		root.method_10852(class_2561.method_43470(String.valueOf(value)).method_27692(class_124.field_1054));
		return this;
	}

	/**
	 * Highlighted text that runs {@code command} verbatim on click, with a
	 * hint tooltip.
	 */
	Msg run(String label, String command, String hint) {
		// Differs from suggest() only in the click action passed to command().
		return command(label, command, class_2558.class_2559.field_11750, hint);
	}

	/**
	 * Highlighted text that suggests {@code command} into the chat box on
	 * click, with a hint tooltip.
	 */
	Msg suggest(String label, String command, String hint) {
		return command(label, command, class_2558.class_2559.field_11745, hint);
	}

	private Msg command(String label, String command, class_2558.class_2559 action, String hint) {
		root.method_10852(class_2561.method_43470(label).method_27694(s ->
			s.method_10977(class_124.field_1054)
				.method_10958(new class_2558(action, command))
				.method_10949(new class_2568(class_2568.class_5247.field_24342,
					class_2561.method_43470(hint)))));
		return this;
	}

	/** Assemble the accumulated pieces into a single component. */
	class_2561 build() {
		// Returns the root itself, not a copy, so appending to this Msg after build() also changes
		// the returned component.
		return root;
	}
}
