// Stand-in for BBS's settings: the entity selectors' NBT key whitelist, comma separated.
package mchorse.bbs_mod;

import java.util.concurrent.atomic.AtomicReference;

public class BBSSettings {
    public static final AtomicReference<String> entitySelectorsPropertyWhitelist = new AtomicReference<>("");
}
