package ru.obnorio.joingate;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.time.Instant;

import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JoinGate — заявка на вход.
 *
 * Когда whitelist закрывает вход, клиент видит не сухое
 * «not_whitelisted», а понятное объяснение, куда писать за доступом.
 * Заявка пишется в лог сервера и в joingate-requests.log.
 */
@Mod("joingate")
public class JoinGate {

    public static final String MOD_ID = "joingate";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_ID);

    private static final String FILE = "joingate-requests.log";

    /** Дописывает заявку в файл и выводит её в лог. */
    public static synchronized void record(String nick, String uuid, String ip) {
        String line = String.join("\t",
                Instant.now().toString(), nick, uuid, ip) + "\n";
        try {
            Files.writeString(FMLPaths.GAMEDIR.get().resolve(FILE),
                    line, StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            LOG.warn("не удалось записать заявку {}: {}", nick, e.toString());
        }
        LOG.info("заявка на вход: {} ({}) с {}", nick, uuid, ip);
    }
}
