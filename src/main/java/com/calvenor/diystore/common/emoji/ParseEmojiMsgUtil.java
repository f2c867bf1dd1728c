/*
 * Converts between text with emoji markers and image spans. parseEmoji finds "[e]name[/e]" markers
 * and covers each with an ImageSpan of drawable "emoji_" plus name, which is looked up by
 * reflection on R.drawable. emojiSpansToText goes the other way, turning each image span whose
 * source holds a bracketed hex code back into the emoji characters.
 */
package com.calvenor.diystore.common.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Log;

import com.calvenor.diystore.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParseEmojiMsgUtil {

	private static final String TAG = ParseEmojiMsgUtil.class.getSimpleName();
	
	public static SpannableString parseEmoji(Context context, String str) {
		SpannableString spanString = new SpannableString(str);
		// Non-greedy, so two markers in one string match separately instead of as one long match.
		Pattern pattern = Pattern.compile("\\[e\\](.*?)\\[/e\\]",
				Pattern.CASE_INSENSITIVE);
		try {
			// A missing drawable field throws inside appendEmojiSpans and is logged here, so
			// markers from that point on stay plain text.
			appendEmojiSpans(context, spanString, pattern, 0);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
		return spanString;
	}

	public static void appendEmojiSpans(Context context,
			SpannableString spanString, Pattern pattern, int startPos)
			throws IllegalAccessException, NoSuchFieldException {
		Matcher matcher = pattern.matcher(spanString);
		while (matcher.find()) {
			String key = matcher.group();
			Log.d("Key", key);
			// Matches before startPos already received a span in an earlier, outer call.
			if (matcher.start() < startPos) {
				continue;
			}

			// For "[e]smile[/e]" the first "]" is at 2 and the last "[" at 8, so substring(3, 8)
			// gives "smile" and the field name is "emoji_smile".
			int start = key.indexOf("]");

			int end = key.lastIndexOf("[");
			String name = "emoji_" + key.substring(start + 1, end);
			// A name with no matching field throws NoSuchFieldException instead of returning 0.
			int resId = Integer.parseInt(R.drawable.class.getDeclaredField(name).get(null).toString());
		
			if (resId != 0) {
				Bitmap bitmap = BitmapFactory.decodeResource(
						context.getResources(), resId);
				ImageSpan span = new ImageSpan(bitmap);
				int startPosition = matcher.start();
				int endPosition = startPosition + key.length();
				spanString.setSpan(span, matcher.start(), endPosition,
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				// After one span the search restarts in a new call from the span's end, and the
				// break below ends this loop; a marker at the very end stops the recursion.
				if (endPosition < spanString.length()) {
					appendEmojiSpans(context, spanString, pattern, endPosition);
				}
				break;
			}
		}
	}
	
	/**
	 * 将文本中带有表情编码的ImageSpan还原成emoji字符
	 * 
	 * @param strSpanned
	 *            含有表情span的文本
	 * @return 还原后的字符串
	 */
	public static String emojiSpansToText(CharSequence strSpanned, Context ctx) {
		// Replacements change the text length, so each span's current start and end are read back
		// from the builder, which keeps span positions updated.
		SpannableStringBuilder builder = new SpannableStringBuilder(strSpanned);
		// get all the image spans
		ImageSpan[] spans = builder.getSpans(0, strSpanned.length(), ImageSpan.class);
		for (int i = 0; i < spans.length; ++i) {
			ImageSpan span = spans[i];
			String spanText = span.getSource();
			int start = builder.getSpanStart(span);
			int end = builder.getSpanEnd(span);
			// Only spans whose source holds "[" are converted; other image spans stay as their
			// underlying text.
			if (spanText.contains("[")) {
				builder.replace(start, end, toEmojiChars(spanText));
			}
		}
		// clear the spans after replacement
		builder.clearSpans();
		return builder.toString();
	}
	
	/**
	 * 去掉首尾字符后，将其中的十六进制编码转换成emoji字符
	 */
	private static String toEmojiChars(String spanText) {
		// Drops the first and last character, so "[2600]" gives keyCode "2600".
		String keyCode = spanText.substring(1, spanText.length()-1);
		String emojiStr;
		// Shorter than six characters means a single hex code point; "aaaa_bbbb" has 9 characters,
		// is split at "_", and its two code points are joined into one string.
		if (keyCode.length() < 6) {
			emojiStr = new String(Character.toChars(Integer.parseInt(keyCode, 16)));
		} else { // 两个编码以 _ 相连，即有两个表情拼成新表情
			String[] emojiCodes = keyCode.split("_");
			char[] emojiChars1 = Character.toChars(Integer.parseInt(emojiCodes[0], 16));
			char[] emojiChars2 = Character.toChars(Integer.parseInt(emojiCodes[1], 16));
			char[] data = new char[emojiChars1.length + emojiChars2.length];
			for (int i=0; i<emojiChars1.length; i++){
				data[i] = emojiChars1[i];
			}
			for (int i=emojiChars1.length; i<data.length; i++){
				data[i] = emojiChars2[i-emojiChars1.length];
			}
			emojiStr = new String(data);
		}
		return emojiStr;
	}
}
