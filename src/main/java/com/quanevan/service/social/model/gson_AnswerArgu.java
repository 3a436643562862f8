/*
 * Wraps an SAnswer under an AnswerArgu member; the constructor requires it.
 */
package com.quanevan.service.social.model;

import com.quanevan.service.media.model.SAnswer;

public class gson_AnswerArgu {
	public SAnswer AnswerArgu;

	public gson_AnswerArgu(SAnswer answer)
	{
		AnswerArgu = answer;
	}
}
