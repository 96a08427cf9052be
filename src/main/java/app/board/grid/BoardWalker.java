package app.board.grid;

import app.ecs.EntityQueries;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;

public class BoardWalker {
    /**
     * Rows i run to getWidth() and columns j to getHeight(), matching the isInBounds order. Null cells are
     * skipped, so the visitor sees only occupied tiles.
     */
    public static void forEachTile(TiledMap map, String layerName, TileVisitor visitor) {
        TiledMapTileLayer grid = (TiledMapTileLayer) map.getLayers().get(layerName);
        if (EntityQueries.isPresent(grid)) {
            for (int i = 0; i < grid.getWidth(); i++)
                for (int j = 0; j < grid.getHeight(); j++)
                    if (grid.getCell(i, j) != null)
                        visitor.visitTile(grid, grid.getCell(i, j), i, j);
        }
    }
}
