/*
 * Tests a login gate on the integrated server. A profile refused by the whitelist is written as a
 * tab-separated line in a request log and gets a reply pointing to an admin. Whitelisted and
 * banned profiles keep their normal outcome and add no line. The log is deleted once before all
 * tests and then only grows, so tests compare line counts from before and after a login.
 */
package ru.obnorio.joingate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.MinecraftServer;
import net.neoforged.fml.loading.FMLPaths;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class JoinGateTest {

    private static final InetSocketAddress ADDRESS = new InetSocketAddress(InetAddress.getLoopbackAddress(), 25565);
    /**
     * The request log is kept in the game directory.
     */
    private static final Path LOG = FMLPaths.GAMEDIR.get().resolve("joingate-requests.log");

    private static MinecraftServer server;

    @BeforeAll
    static void startServer() throws Exception {
        Files.deleteIfExists(LOG);
        server = Minecraft.getInstance().getSingleplayerServer();
        server.getPlayerList().getWhiteList().add("Alex");
        server.getPlayerList().getBans().add("Griefer");
    }

    private static List<String> requests() throws Exception {
        // Before the first refusal the file may not exist, which counts as no lines.
        return Files.exists(LOG) ? Files.readAllLines(LOG) : List.of();
    }

    @Test
    void whitelistRefusalIsRecordedAndExplained() throws Exception {
        UUID id = UUID.randomUUID();
        int before = requests().size();

        Component reply = server.login(ADDRESS, new GameProfile(id, "Steve"));

        assertTrue(reply.getString().startsWith("Твоя заявка отправлена админу."), reply.getString());
        assertTrue(reply.getString().contains("@gate_admin"));
        List<String> lines = requests();
        assertEquals(before + 1, lines.size());
        // Each line holds timestamp, name, id and address, separated by tabs, and the timestamp
        // must parse as an ISO-8601 instant.
        String[] fields = lines.get(lines.size() - 1).split("\t");
        assertEquals(4, fields.length);
        Instant.parse(fields[0]);
        assertEquals(List.of("Steve", id.toString(), "127.0.0.1"), List.of(fields).subList(1, 4));
    }

    @Test
    void allowedAndBannedLoginsAreUntouched() throws Exception {
        int before = requests().size();

        // A null reply means the login is allowed.
        assertNull(server.login(ADDRESS, new GameProfile(UUID.randomUUID(), "Alex")));
        Component banned = server.login(ADDRESS, new GameProfile(UUID.randomUUID(), "Griefer"));

        // The ban reply keeps its own translation key, so the gate did not replace it.
        assertEquals("multiplayer.disconnect.banned.reason", ((TranslatableContents) banned.getContents()).getKey());
        assertEquals(before, requests().size());
    }

    @Test
    void missingNameAndIdAreWrittenAsQuestionMarks() throws Exception {
        // A profile with a null name and a null id is still logged, with both fields written as a
        // question mark.
        server.login(ADDRESS, new GameProfile(null, null));

        List<String> lines = requests();
        String[] fields = lines.get(lines.size() - 1).split("\t");
        assertEquals(List.of("?", "?"), List.of(fields).subList(1, 3));
    }
}
