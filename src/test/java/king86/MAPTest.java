/*
 * Loads a level map and checks the byte count read, the header sizes and that tiles off the map
 * block like solid ones.
 */
package king86;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MAPTest {

	@Test
	public void terrainIsReadWholeAndItsSolidTilesAndEdgesBlock() {
		// The expected count is 8 + 15 * 20 * 2 * 2 = 1208 bytes.
		assertEquals(8 + 15 * 20 * 2 * 2, MAP.initTerrain("/level/101.map"));
		assertEquals(15, MAP.s_iTileBorderX);
		assertEquals(20, MAP.s_iTileBorderY);
		assertEquals(16, MAP.s_iTileWidth);
		assertEquals(3, MAP.getTilePro(0, 0));
		assertEquals(0, MAP.getTilePro(1, 1));
		assertEquals(3, MAP.getTilePro(10, 14));
		// Coordinates outside 0..14 by 0..19 report property 3, the same as the solid tile at (0,
		// 0).
		assertEquals(3, MAP.getTilePro(-1, 5));
		assertEquals(3, MAP.getTilePro(5, 20));
		assertEquals(-1, MAP.initTerrain("/level/none.map"));
	}
}
