/*
 * A single shared EmojiParser holds the set of emoji code points taken from
 * MsgFaceUtils.EMOJI_CODES. replaceEmoji checks each code point of a text against that set. The
 * other two methods only format: one wraps a code in brackets, the other wraps a drawable in an
 * ImageSpan. The Context arguments of the constructor and getInstance are not kept.
 */
package com.calvenor.diystore.common.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import java.util.HashSet;
import java.util.Set;

/**
 * Converts between the emoji of the face panel and their text forms:
 * <ul>
 * <li>toPlaceholder(code) gives the placeholder "[code]" that an inserted emoji span carries as
 * its source, which ParseEmojiMsgUtil.emojiSpansToText turns back into the emoji character;</li>
 * <li>createEmojiSpan(ctx, resId, text) gives the span shown in the input box;</li>
 * <li>replaceEmoji(str) rewrites the emoji characters of a received text as "[e]code[/e]", which
 * ParseEmojiMsgUtil.parseEmoji shows as images.</li>
 * </ul>
 * Only the emoji listed in MsgFaceUtils are rewritten; others stay as text.
 */
public class EmojiParser {

	/**
	 * Created on the first getInstance call; every later call returns it and ignores the Context
	 * passed.
	 */
	private static EmojiParser instance;

	private final Set<Integer> knownCodePoints = new HashSet<Integer>();

	private EmojiParser(Context context) {
		for (String code : MsgFaceUtils.EMOJI_CODES) {
			// Each code is read as hex, so "1f604" becomes 0x1F604, the value codePointAt returns
			// for that emoji.
			knownCodePoints.add(Integer.parseInt(code, 16));
		}
	}

	/**
	 * Synchronized, so concurrent first calls still build only one instance.
	 */
	public static synchronized EmojiParser getInstance(Context context) {
		if (instance == null) {
			instance = new EmojiParser(context);
		}
		return instance;
	}

	/**
	 * 表情编码转成占位文本，例如 "1f604" 得到 "[1f604]"
	 */
	public String toPlaceholder(String code) {
		return "[" + code + "]";
	}

	/**
	 * 整段文本显示成 resId 的表情图片，图片的 source 是 text
	 */
	public SpannableString createEmojiSpan(Context context, int resId, String text) {
		SpannableString spannableString = new SpannableString(text);
		Drawable drawable = context.getResources().getDrawable(resId);
		// 20 dp in pixels, truncated. For example, density 2.0 gives a 40 × 40 px image and
		// density 1.5 gives 30.
		int size = (int) (20 * context.getResources().getDisplayMetrics().density);
		drawable.setBounds(0, 0, size, size);
		ImageSpan span = new ImageSpan(drawable, text);
		// The span covers the whole of text, so the entire placeholder is drawn as a single image.
		spannableString.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	/**
	 * 把文本里的表情字符换成 "[e]编码[/e]"，例如 U+1F604 得到 "[e]1f604[/e]"；null 原样返回
	 */
	public String replaceEmoji(String str) {
		if (TextUtils.isEmpty(str)) {
			return str;
		}
		StringBuilder builder = new StringBuilder();
		int i = 0;
		while (i < str.length()) {
			// Walks by code point, not by char, so an emoji stored as a surrogate pair is looked
			// up as one value.
			int codePoint = str.codePointAt(i);
			if (knownCodePoints.contains(codePoint)) {
				// toHexString gives lowercase hex without leading zeros. That matches the
				// five-digit lowercase codes listed in MsgFaceUtils.
				builder.append("[e]").append(Integer.toHexString(codePoint)).append("[/e]");
			} else {
				builder.appendCodePoint(codePoint);
			}
			// Advances 2 for a supplementary character such as U+1F604 and 1 otherwise, so a pair
			// is never split.
			i += Character.charCount(codePoint);
		}
		return builder.toString();
	}
}
