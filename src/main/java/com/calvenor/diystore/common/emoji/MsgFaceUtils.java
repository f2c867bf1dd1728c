/*
 * Two parallel tables of the face panel's emoji. EmojiParser parses EMOJI_CODES into the code
 * points it rewrites, and the panel pairs each code with the drawable at the same index.
 */
package com.calvenor.diystore.common.emoji;

import com.calvenor.diystore.R;

/**
 * The emoji of the face panel. EMOJI_CODES holds each emoji's code point in hex (also the suffix
 * of its drawable name, emoji_&lt;code&gt;) and EMOJI_DRAWABLES the drawable at the same index.
 */
public class MsgFaceUtils {

	/**
	 * Lowercase hex with no leading zeros, as Integer.toHexString writes them. A code in another
	 * form would never match in EmojiParser.replaceEmoji.
	 */
	public static final String[] EMOJI_CODES = {
			"1f600",
			"1f601",
			"1f602",
			"1f603",
			"1f604",
			"1f605",
			"1f606",
			"1f607",
			"1f608",
			"1f609",
			"1f60a",
			"1f60b",
			"1f60c",
			"1f60d",
			"1f60e",
			"1f60f",
			"1f610",
			"1f611",
			"1f612",
			"1f613",
			"1f614",
			"1f615",
			"1f616"
	};

	/**
	 * Must stay the same length and order as EMOJI_CODES. To add an emoji, add its code and
	 * drawable at the same index in both arrays.
	 */
	public static final int[] EMOJI_DRAWABLES = {
			R.drawable.emoji_1f600,
			R.drawable.emoji_1f601,
			R.drawable.emoji_1f602,
			R.drawable.emoji_1f603,
			R.drawable.emoji_1f604,
			R.drawable.emoji_1f605,
			R.drawable.emoji_1f606,
			R.drawable.emoji_1f607,
			R.drawable.emoji_1f608,
			R.drawable.emoji_1f609,
			R.drawable.emoji_1f60a,
			R.drawable.emoji_1f60b,
			R.drawable.emoji_1f60c,
			R.drawable.emoji_1f60d,
			R.drawable.emoji_1f60e,
			R.drawable.emoji_1f60f,
			R.drawable.emoji_1f610,
			R.drawable.emoji_1f611,
			R.drawable.emoji_1f612,
			R.drawable.emoji_1f613,
			R.drawable.emoji_1f614,
			R.drawable.emoji_1f615,
			R.drawable.emoji_1f616
	};
}
