package com.sj.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sj.android.app.TestApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObjectFileCacheTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A cache in a fresh empty directory, once its start-up scan of that directory is over. */
	ObjectFileCache open(long maxSize, int maxCount) throws Exception {
		ObjectFileCache c = ObjectFileCache.open(tmp.newFolder(), maxSize, maxCount);
		tick(50);
		return c;
	}

	/** Lets the wall clock, which orders the entries by use, pass ms. */
	static void tick(long ms) throws Exception {
		long t = System.currentTimeMillis() + ms;
		// The check is strictly later, so entries written a tick apart never share a timestamp.
		TestApi.waitFor(() -> System.currentTimeMillis() > t);
	}

	/** Stores each key padded to len characters under itself, one after another. */
	static void put(ObjectFileCache c, int len, String... keys) throws Exception {
		for (String k : keys) {
			c.putObject(k, String.format("%-" + len + "s", k));
			// Each put is followed by a tick, which gives every entry a distinct use time and
			// fixes the eviction order.
			tick(2);
		}
	}

	/** What each key reads back, "-" for nothing. */
	static String get(ObjectFileCache c, String... keys) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (String k : keys) {
			Object o = c.getObject(k);
			sb.append(o == null ? "-" : o.toString().trim());
		}
		// A read also counts as a use, so it ticks too.
		tick(2);
		return sb.toString();
	}

	/** Stores key padded to len characters on another thread, failing if that is still storing after 5 s. */
	static void putInTime(ObjectFileCache c, int len, String key) throws Exception {
		Thread t = new Thread(() -> c.putObject(key, String.format("%-" + len + "s", key)));
		t.setDaemon(true);
		t.start();
		// A put that hangs fails the test instead of blocking it. The thread is a daemon, so it
		// cannot keep the JVM alive.
		t.join(5000);
		assertFalse(key + " still storing", t.isAlive());
		tick(2);
	}

	@Test
	public void storesRemovesAndExpires() throws Exception {
		ObjectFileCache c = open(100000, 10);
		put(c, 1, "a", "b");
		// The entry expires almost at once; the waitFor below polls until it is gone.
		c.putObjectWithExpiry("e", "e", 1);
		assertEquals("abe", get(c, "a", "b", "e"));
		assertTrue(c.remove("a"));
		TestApi.waitFor(() -> c.getObject("e") == null);
		assertEquals("-b-", get(c, "a", "b", "e"));
	}

	@Test
	public void evictsLeastRecentlyUsedPastCountOrSize() throws Exception {
		ObjectFileCache byCount = open(100000, 2);
		put(byCount, 1, "a", "b");
		get(byCount, "a");
		put(byCount, 1, "c");
		// a was read after b, so b is the least recently used and is evicted when c makes three.
		assertEquals("a-c", get(byCount, "a", "b", "c"));
		// a 100-character string takes 107 bytes: two fit in 250
		ObjectFileCache bySize = open(250, 100);
		put(bySize, 100, "a", "b");
		get(bySize, "a");
		put(bySize, 100, "c");
		// Three entries would take 321 bytes, over 250, so b goes again.
		assertEquals("a-c", get(bySize, "a", "b", "c"));
	}

	@Test
	public void rewrittenOrRemovedKeysFreeTheirPlace() throws Exception {
		ObjectFileCache c = open(100000, 2);
		// Rewriting a takes no second place, so a and b both fit a count of 2.
		put(c, 1, "a", "b", "a");
		assertEquals("ab", get(c, "a", "b"));
		c.remove("a");
		put(c, 1, "c");
		assertEquals("-bc", get(c, "a", "b", "c"));
	}

	@Test
	public void missedKeyOrObjectOverTheWholeLimitStopsNoWrite() throws Exception {
		ObjectFileCache c = open(250, 100);
		get(c, "x");
		put(c, 100, "a", "b");
		putInTime(c, 100, "c");
		putInTime(c, 300, "d");
		// c pushes out a (321 > 250 bytes). d alone is over 250, yet it is kept and evicts b and
		// c.
		assertEquals("---d", get(c, "a", "b", "c", "d"));
	}
}
