/*
 * Wraps one SScore in the public field Score, null until a caller sets it.
 */
package com.quanevan.service.media.model.gson;

import com.quanevan.common.cominterface.iNoObfuscateMember;
import com.quanevan.service.media.model.SScore;

public class gson_Score implements iNoObfuscateMember {

    public SScore Score;
}
