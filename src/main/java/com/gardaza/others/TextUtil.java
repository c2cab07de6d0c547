/*
 * Wraps a string in a new SpannableStringBuilder with one span from start (inclusive) to end
 * (exclusive). changeTextColor adds a foreground colour and changeTextSize adds an absolute size.
 * Because the spans are exclusive at both ends, text inserted later at either edge does not take
 * the style.
 */
package com.gardaza.others;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class TextUtil {

	public static SpannableStringBuilder changeTextColor(String str, int start,
			int end, int color) {
		String s = str;
		SpannableStringBuilder style = new SpannableStringBuilder(s);
		// start and end must lie within the string, with start no greater than end, or setSpan
		// throws.
		style.setSpan(new ForegroundColorSpan(color), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return style;
	}

	public static SpannableStringBuilder changeTextSize(String str, int start,
			int end, int Size) {
		String s = str;
		SpannableStringBuilder style = new SpannableStringBuilder(s);
		// Size is in pixels, the unit AbsoluteSizeSpan takes.
		style.setSpan(new AbsoluteSizeSpan(Size), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return style;

	}

}
