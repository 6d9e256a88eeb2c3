/*
 * Turns bracketed tokens such as "[smile]" into inline image spans using drawables from
 * EmoticonCache. buildSpannable compiles a lazy bracket pattern and calls applyEmoticonSpans. That
 * method spans the first token at or after a start offset that has a drawable, then recurses from
 * that token's end.
 */
package com.prirofen.tuzi3.expression;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmoticonSpanner {

	public static SpannableString buildSpannable(Context context, String content) {
		SpannableString spannable = new SpannableString(content);

		// bracketed emoticon tokens
		String regexp = "\\[.*?\\]";
		int regExpFlag = Pattern.CASE_INSENSITIVE;
		Pattern reponsePattern = Pattern.compile(regexp, regExpFlag);
		// Exceptions are swallowed, so the caller still gets the text with whatever spans were set
		// before the failure.
		try {
			applyEmoticonSpans(context, spannable, reponsePattern, 0);
		} catch (Exception e) {
			e.printStackTrace();

		}
		return spannable;
	}

	/**
	 * Each call rescans from position 0 and skips matches starting before indexBegin. For
	 * "[a]x[b]", spanning [a] recurses with indexBegin 3, which skips [a] and spans [b].
	 */
	public static void applyEmoticonSpans(Context context, SpannableString spannable, Pattern pattern, int indexBegin) {

		Matcher elementMatcher = pattern.matcher(spannable);

		while (elementMatcher.find()) {
			String token = elementMatcher.group();
			if (elementMatcher.start() < indexBegin) {
				continue;
			}
			Drawable dr = null;
			dr = EmoticonCache.getInstance(context).getDrawable(token);
			if (dr == null) {
				continue;
			}
			// Draws at half the intrinsic size, so a 64x64 image occupies 32x32.
			dr.setBounds(0, 0, dr.getIntrinsicWidth() / 2, dr.getIntrinsicHeight() / 2);

			ImageSpan imageSpan = new ImageSpan(dr, DynamicDrawableSpan.ALIGN_BOTTOM);

			int iStart = elementMatcher.start();
			int iEnd = iStart + token.length();
			spannable.setSpan(imageSpan, elementMatcher.start(), iEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

			// continue matching after the replaced token
			if (iEnd < spannable.length()) {
				EmoticonSpanner.applyEmoticonSpans(context, spannable, pattern, iEnd);
			}

			// Stops after one span, because the recursive call has already handled the rest of the
			// text.
			break;
		}
	}

}
