// Stand-in for the HMS agent's result-signature check (com.huawei.android.hms.agent.pay.PaySignUtil),
// which can't be had here; it really verifies: an RSA SHA256 signature over the result's fields
// ("key=value" pairs sorted by key, joined by "&", sign and empty values left out) against the
// merchant's Base64 X.509 public key. No signature, no key or a bad one gives false.
package com.huawei.android.hms.agent.pay;

import android.util.Base64;

import com.huawei.hms.support.api.pay.PayResultInfo;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;
import java.util.TreeMap;

public final class PaySignUtil {

    private PaySignUtil() {
    }

    public static boolean checkSign(PayResultInfo result, String publicKey) {
        if (result == null || isEmpty(result.getSign()) || isEmpty(publicKey)) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            signature.update(signedContent(result).getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(result.getSign(), Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }

    private static String signedContent(PayResultInfo result) {
        Map<String, String> fields = new TreeMap<>();
        fields.put("returnCode", String.valueOf(result.getReturnCode()));
        fields.put("errMsg", result.getErrMsg());
        fields.put("orderID", result.getOrderID());
        fields.put("requestId", result.getRequestId());
        fields.put("amount", result.getAmount());
        fields.put("currency", result.getCurrency());
        fields.put("time", result.getTime());
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (isEmpty(field.getValue())) {
                continue;
            }
            if (content.length() > 0) {
                content.append('&');
            }
            content.append(field.getKey()).append('=').append(field.getValue());
        }
        return content.toString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
