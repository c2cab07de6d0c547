package com.gardaza.others;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

public class TextUtil {

	/**
	 * start and end are character offsets into str. setSpan throws when the range falls outside
	 * the string.
	 */
	public static SpannableStringBuilder changeTextColor(String str, int start,
			int end, int color) {
		String s = str;
		SpannableStringBuilder style = new SpannableStringBuilder(s);
		style.setSpan(new ForegroundColorSpan(color), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return style;
	}

	public static SpannableStringBuilder changeTextSize(String str, int start,
			int end, int Size) {
		String s = str;
		SpannableStringBuilder style = new SpannableStringBuilder(s);
		Paint paint = new Paint();
		// Size is in pixels, the unit Paint.setTextSize takes.
		paint.setTextSize(Size);
		style.setSpan(new TextPaint(paint), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return style;

	}

}
