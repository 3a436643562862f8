/*
 * Carries a media id and a destination id inside a nested _TransferOption. The constructor creates
 * that object, so callers can fill both fields right away without a null check.
 */
package com.quanevan.service.media.model.gson;

import com.quanevan.common.cominterface.iNoObfuscateMember;

public class gson_TransferMediaOption implements iNoObfuscateMember {

    public _TransferOption TransferOption;

    public gson_TransferMediaOption() {
        TransferOption = new _TransferOption();
    }

    public class _TransferOption implements iNoObfuscateMember {

        public String mediaId;
        public String destId;
    }
}
