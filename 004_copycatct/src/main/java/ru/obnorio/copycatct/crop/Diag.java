package ru.obnorio.copycatct.crop;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Одноразовые диагностические записи в лог. Активируются явно (-Dcopycat_ct.debug=true) и не производят шума в обычном клиенте;
 * при активации каждая ситуация логируется лишь раз.
 */
public final class Diag {

    public static final boolean ENABLED = Boolean.getBoolean("copycat_ct.debug");

    private static final Logger LOG = LoggerFactory.getLogger("copycat_ct");
    private static final Set<String> SEEN = ConcurrentHashMap.newKeySet();
    private static final int LIMIT = 80;

    private Diag() {}

    public static void once(String key, String message) {
        if (!ENABLED || SEEN.size() >= LIMIT || !SEEN.add(key)) {
            return;
        }
        LOG.info("[copycat-ct] {}", message);
    }
}
