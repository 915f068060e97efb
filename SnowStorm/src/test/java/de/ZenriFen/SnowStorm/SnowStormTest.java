/*
 * Runs the plugin end to end in the console-driven Server from the stubs. Each test first deletes
 * the saved config and furnace files, captures standard output, enables the plugin from the test
 * class path, and joins Alice with the furnace, storm and snowball permissions, Bob with none, and
 * a furnace at 0 65 3. Tests then feed console lines through run and compare what those lines
 * printed, or the state that show and block report. After each test the server is disabled and
 * standard output is restored.
 */
package de.ZenriFen.SnowStorm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Enables the plugin from the class path in the stand-in server, as the server enables a jar, and
 * plays its jobs through console lines.
 */
public class SnowStormTest {
	private static final PrintStream STANDARD_OUT = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void enable() {
		// Deleting the files keeps settings and furnaces saved by an earlier test out of this one;
		// when a file is missing, delete just returns false.
		new File("plugins/SnowStorm/config.yml").delete();
		new File("plugins/SnowStorm/furnaces.yml").delete();
		// Autoflush pushes each println into the buffer at once, so run sees it right away.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		server = new Server();
		server.enable(getClass().getClassLoader());
		run("join Alice snowstorm.furnace.select snowstorm.furnace.unselect snowstorm.furnace.warm snowstorm.storm.start"
				+ " snowstorm.storm.stop snowstorm.snowball.form", "join Bob", "block 0 65 3 FURNACE");
	}

	@After
	public void disable() {
		server.disable();
		System.setOut(STANDARD_OUT);
	}

	/** Runs console lines and returns what they printed. */
	private String run(String... lines) {
		// Clearing first drops earlier output, such as the enable line, so only these lines'
		// output is returned.
		out.reset();
		for (String line : lines)
			server.line(line);
		return out.toString(StandardCharsets.UTF_8);
	}

	@Test
	public void selectRegistersTheFurnaceAndKeepsItBurning() {
		assertEquals("[Alice] " + PlayerMessages.FURNACE_SELECTED + "\n", run("cmd Alice snowstorm select"));
		// One tick is enough because the furnace timer first runs on the next tick, and each run
		// sets the burn time to 2400.
		assertTrue(run("tick", "block 0 65 3").contains("burn 2400"));
	}

	@Test
	public void unselectPutsTheFurnaceOut() {
		run("cmd Alice snowstorm select", "tick");
		assertEquals("[Alice] " + PlayerMessages.FURNACE_UNSELECTED + "\n", run("cmd Alice snowstorm unselect"));
		// Unselect sets the burn time to 0 at once; the 20 ticks then show that the timer no
		// longer relights the furnace.
		assertTrue(run("tick 20", "block 0 65 3").contains("burn 0"));
	}

	@Test
	public void reloadReadsNewValuesAndKeepsTheFurnaces() throws IOException {
		run("cmd Alice snowstorm select", "tick");
		// Alice stands at 0.5 64 0.5, about 2.74 blocks from the furnace at 0 65 3, which is
		// inside the new 5.0 radius.
		Files.writeString(Path.of("plugins/SnowStorm/config.yml"), "furnace:\n  maxDistance: 5.0\n  healingrate: 5.0\n");
		assertEquals(PlayerMessages.RELOAD_COMPLETE + "\n", run("cmd console snowstorm reload"));
		server.players.get("Alice").setHealth(10);
		// Reload restarts the timer, which runs once within these 20 ticks, so health goes from 10
		// by 5 to 15.
		assertTrue(run("tick 20", "show Alice").contains("health 15.0/20.0"));
	}

	@Test
	public void infoShowsTheVersionFromPluginYml() {
		// Bob holds no permissions, so the info command needs none.
		assertTrue(run("cmd Bob snowstorm").startsWith("[Bob] " + PlayerMessages.PREFIX + "v 1.0 by"));
	}

	@Test
	public void startBringsAStorm() {
		// show reports the world's storm flag, and Bob sees the storm that Alice started because
		// both stand in the same world.
		assertEquals("[Alice] " + PlayerMessages.STORM_STARTED + "\nBob health 20.0/20.0 walk 0.2 hand AIR x0 storm true\n",
				run("cmd Alice snowstorm start", "show Bob"));
	}

	@Test
	public void stopEndsTheStorm() {
		run("cmd Alice snowstorm start");
		assertEquals("[Alice] " + PlayerMessages.STORM_STOPED + "\nBob health 20.0/20.0 walk 0.2 hand AIR x0 storm false\n",
				run("cmd Alice snowstorm stop", "show Bob"));
	}

	@Test
	public void consoleIsRefusedWhereAPlayerIsNeeded() {
		// Select and start both turn the console away with the same printed line.
		assertEquals("This command is for players only!\n".repeat(2), run("cmd console snowstorm select", "cmd console snowstorm start"));
	}

	@Test
	public void missingPermissionIsRefused() {
		// Bob is refused even for reload, which the console may run.
		assertEquals(("[Bob] " + PlayerMessages.NO_PERMISSIONS + "\n").repeat(3),
				run("cmd Bob snowstorm select", "cmd Bob snowstorm reload", "cmd Bob snowstorm stop"));
	}

	@Test
	public void noFurnaceLookedAtIsRefused() {
		// Yaw 180 turns Alice away from the furnace, so neither select nor unselect finds one.
		assertEquals(("[Alice] " + PlayerMessages.NO_FURNACE_FOUND + "\n").repeat(2),
				run("tp Alice 0.5 64 0.5 180 0", "cmd Alice snowstorm select", "cmd Alice snowstorm unselect"));
	}

	@Test
	public void unknownSingleWordDoesNothing() {
		// An unknown argument makes the command print nothing at all.
		assertEquals("", run("cmd Alice snowstorm bogus"));
	}

	@Test
	public void burningFurnaceHealsWarmPlayersToTheirMaximumAndShieldsFromTheStorm() {
		// The block under Alice gets temperature 0.1, and the storm starts only after the first
		// tick has lit the selected furnace.
		run("cmd Alice snowstorm select", "tick", "block 0 64 0 AIR 0.1", "cmd Alice snowstorm start");
		server.players.get("Alice").setHealth(19.5);
		server.players.get("Bob").setHealth(10);
		String output = run("tick 20", "show Alice", "show Bob");
		assertTrue(output.contains("Alice health 20.0/20.0"));
		// Alice rises from 19.5 to 20 and no further. Bob, without the warm permission, is not
		// healed, and the nearby furnace keeps the storm from hurting him.
		assertTrue(output.contains("Bob health 10.0/20.0"));
		// Alice, first in the timer's loop, is in another world than the furnace.
		server.players.get("Alice").location = new Location(new World("nether"), 0.5, 64, 0.5, 0, 0);
		run("join Carl snowstorm.furnace.warm");
		server.players.get("Carl").setHealth(10);
		// Carl gains one point, which shows the timer went on past Alice: FurnaceManager skips a
		// furnace in another world instead of measuring the distance and throwing.
		assertTrue(run("tick 20", "show Carl").contains("Carl health 11.0/20.0"));
	}

	@Test
	public void stormHurtsForEachEmptyArmourSlot() {
		run("join Carl", "wear Bob LEATHER_HELMET LEATHER_BOOTS",
				"wear Carl LEATHER_HELMET LEATHER_CHESTPLATE LEATHER_LEGGINGS LEATHER_BOOTS", "block 0 64 10 AIR 0.1",
				"tp Bob 0.5 64 10.5", "tp Carl 0.5 64 10.5", "cmd Alice snowstorm start");
		String output = run("tick 20", "show Bob", "show Carl");
		// Bob wears two of the four armour pieces and loses 2.0, one point for each empty slot;
		// Carl is fully armoured and loses nothing.
		assertTrue(output.contains("Bob health 18.0/20.0"));
		assertTrue(output.contains("Carl health 20.0/20.0"));
	}

	@Test
	public void stormAnimationShowsTheEffectsAndSlows() {
		run("block 0 64 10 AIR 0.1", "cmd Alice snowstorm start", "tp Alice 0.5 64 10.5");
		server.players.get("Alice").setWalkSpeed(0.2f);
		String output = run("tick 5", "show Alice");
		assertTrue(output.contains("[Alice] effect SNOWBALL_BREAK 48\n[Alice] effect CLOUD 3\n[Alice] effect SNOW_SHOVEL 3\n"));
		assertTrue(output.contains("walk 0.1"));
	}

	@Test
	public void walkingIsSlowInAStormOnly() {
		run("block 0 64 10 AIR 0.1", "cmd Alice snowstorm start");
		assertTrue(run("tp Alice 0.5 64 10.5", "show Alice").contains("walk 0.1"));
		// The block at 0 64 20 was never set, so it keeps the default temperature of 0.8 and
		// walking returns to 0.2.
		assertTrue(run("tp Alice 0.5 64 20.5", "show Alice").contains("walk 0.2"));
	}

	@Test
	public void bowlOnSnowMakesSnowballs() {
		String output = run("block 2 64 2 SNOW", "hold Alice BOWL 3", "hold Bob BOWL", "click Alice 2 64 2", "click Bob 2 64 2",
				"show Alice", "show Bob");
		assertTrue(output.contains("Alice health 20.0/20.0 walk 0.2 hand SNOW_BALL x16"));
		// Bob lacks the snowball permission, so his single bowl stays unchanged.
		assertTrue(output.contains("Bob health 20.0/20.0 walk 0.2 hand BOWL x1"));
		assertTrue(run("hold Alice STONE", "click Alice 2 64 2", "show Alice").contains("hand STONE x1"));
	}

	@Test
	public void selectedFurnaceSurvivesBreakingAndExplosions() {
		String output = run("cmd Alice snowstorm select", "block 0 65 4 STONE", "break Alice 0 65 3", "explode 0 65 3 2",
				"block 0 65 3", "block 0 65 4");
		assertTrue(output.contains("block 0 65 3 FURNACE"));
		assertTrue(output.contains("block 0 65 4 AIR"));
	}

	@Test
	public void furnacesAreSavedAndLoadedAgain() {
		// Moving Alice to 0.5 64 4.5 makes her second select pick the furnace at 0 65 5.
		run("block 0 65 5 FURNACE", "cmd Alice snowstorm select", "tp Alice 0.5 64 4.5", "cmd Alice snowstorm select");
		server.disable();
		run("block 0 65 3 STONE");
		// On enable, the saved block at 0 65 3 is now stone, so loading skips it; it then breaks
		// to air, while the furnace at 0 65 5 is still protected.
		server.enable(getClass().getClassLoader());
		String output = run("break Alice 0 65 3", "break Alice 0 65 5", "block 0 65 3", "block 0 65 5");
		assertTrue(output.contains("block 0 65 3 AIR"));
		assertTrue(output.contains("block 0 65 5 FURNACE"));
	}
}
