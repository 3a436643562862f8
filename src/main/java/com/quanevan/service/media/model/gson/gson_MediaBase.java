/*
 * Wraps one SMediaBase in the public field MediaBase, null until a caller sets it.
 */
package com.quanevan.service.media.model.gson;

import com.quanevan.common.cominterface.iNoObfuscateMember;
import com.quanevan.service.media.model.SMediaBase;

public class gson_MediaBase implements iNoObfuscateMember {

    public SMediaBase MediaBase;
}
