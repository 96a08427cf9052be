package app.board.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.tiles.StaticTiledMapTile;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** Wall tiles of a small layer (10 px tiles) traced into chains, as Level does with ids 6..10. */
public class OutlineTracerTest {

    /** Rows are written top row first (y counts up); '.' is empty, a digit is a tile id, ':' is 10. */
    static TiledMapTileLayer layer(String... rows) {
        // A layer of 10 px tiles. Row r of rows becomes y = rows.length - 1 - r, so the first row
        // is the top.
        TiledMapTileLayer layer = new TiledMapTileLayer(rows[0].length(), rows.length, 10, 10);
        for (int r = 0; r < rows.length; r++)
            for (int x = 0; x < rows[r].length(); x++)
                if (rows[r].charAt(x) != '.') {
                    StaticTiledMapTile tile = new StaticTiledMapTile(new TextureRegion());
                    // The id is the character minus '0'; ':' follows '9', so it gives 10.
                    tile.setId(rows[r].charAt(x) - '0');
                    layer.setCell(x, rows.length - 1 - r, new TiledMapTileLayer.Cell().setTile(tile));
                }
        return layer;
    }

    static String points(Array<Vector2> loop) {
        StringBuilder s = new StringBuilder();
        // Coordinates are cast to int, so any fraction is dropped.
        for (Vector2 v : loop) s.append((int) v.x).append(',').append((int) v.y).append(' ');
        return s.toString().trim();
    }

    @Test
    public void wallRegionBecomesOneClosedLoopAlongItsBorder() {
        // A U of solid tiles: the chain runs round the whole border, notch included, and comes
        // back over its first corner (20,20), so no edge is left open.
        Array<Array<Vector2>> loops = OutlineTracer.buildPolygons(layer(
                ".......",
                ".......",
                "..6.6..",
                "..666..",
                ".......",
                "......."), 6, 7, 8, 9, 10);
        assertEquals(1, loops.size);
        assertEquals("20,30 20,20 50,20 50,40 40,40 40,30 30,30 30,40 20,40 20,20", points(loops.get(0)));

        // A lone tile is closed the same way.
        loops = OutlineTracer.buildPolygons(layer("....", "....", "..6.", "...."), 6, 7, 8, 9, 10);
        assertEquals(1, loops.size);
        // The tile is at cell (2,1), so its square runs from 20 to 30 in x and from 10 to 20 in y.
        assertEquals("20,20 20,10 30,10 30,20 20,20 20,10", points(loops.get(0)));
    }

    @Test
    public void mapEdgesCountAsWallSoAnEnclosingBorderGivesOnlyTheInnerLoop() {
        Array<Array<Vector2>> loops = OutlineTracer.buildPolygons(layer(
                "666666",
                "6....6",
                "6....6",
                "666666"), 6, 7, 8, 9, 10);
        assertEquals(1, loops.size);
        // Only the hole is traced, from 10 to 50 in x and from 10 to 30 in y, because the outer
        // side counts as touching wall.
        assertEquals("20,10 10,10 10,30 50,30 50,10 10,10 10,20", points(loops.get(0)));

        TiledMapTileLayer one = layer("6");
        // Outside the layer, hasTypeAt counts as the type but isTypeAt does not.
        assertTrue(BoardPosition.hasTypeAt(one, -1, 0, 6));
        assertFalse(BoardPosition.isTypeAt(one, -1, 0, 6));

        // a level without the layer gets no walls
        assertEquals(0, OutlineTracer.buildPolygons(null, 6, 7, 8, 9, 10).size);
    }

    @Test
    public void slopeTilesGiveOneDiagonalEachAndSlopesJoinTheLoopAsOpenCells() {
        // ids 7/10 run top-left to bottom-right, 8/9 bottom-left to top-right; 6 gives none
        Array<Array<Vector2>> diagonals = OutlineTracer.traceOutlines(layer(".78.", "9.6:"), 7, 8, 9, 10);
        // Diagonals come bottom row first, left to right within a row.
        assertEquals(4, diagonals.size);
        assertEquals("10,10 0,0", points(diagonals.get(0)));     // 9 at (0,0)
        assertEquals("20,10 10,20", points(diagonals.get(1)));   // 7 at (1,1)
        assertEquals("30,20 20,10", points(diagonals.get(2)));   // 8 at (2,1)
        assertEquals("40,0 30,10", points(diagonals.get(3)));    // 10 at (3,0)

        // With a 7 left of a block, the block's loop stays square and the slope adds its two legs.
        Array<Array<Vector2>> loops = OutlineTracer.buildPolygons(layer("....", ".76.", "...."), 6, 7, 8, 9, 10);
        assertEquals(2, loops.size);
        assertEquals("20,20 20,10 30,10 30,20 20,20 20,10", points(loops.get(0)));
        // The slope at cell (1,1) adds its left and bottom sides as an open chain of three points.
        assertEquals("10,20 10,10 20,10", points(loops.get(1)));
    }

    @Test
    public void walkerVisitsOnlyOccupiedCellsOfTheNamedLayer() {
        TiledMap map = new TiledMap();
        TiledMapTileLayer helper = layer("1..", "..2");
        helper.setName("helper");
        map.getLayers().add(helper);
        final List<String> seen = new ArrayList<String>();
        TileVisitor visitor = new TileVisitor() {
            public void visitTile(TiledMapTileLayer tileLayer, TiledMapTileLayer.Cell tile, int tileX, int tileY) {
                seen.add(tile.getTile().getId() + "@" + tileX + "," + tileY);
            }
        };
        BoardWalker.forEachTile(map, "helper", visitor);
        // A missing layer visits nothing and does not throw.
        BoardWalker.forEachTile(map, "missing", visitor);
        // Only filled cells are visited; the "1" in the top row has y 1.
        assertEquals("[1@0,1, 2@2,0]", seen.toString());
    }
}
