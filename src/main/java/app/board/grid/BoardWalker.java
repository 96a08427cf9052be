package app.board.grid;

import app.ecs.EntityQueries;
import com.badlogic.gdx.e.b.c_2;
import com.badlogic.gdx.e.b.h;

public class BoardWalker {
    /**
     * Rows i run to f() and columns j to g(), matching the isInBounds order. Null cells are
     * skipped, so the visitor sees only occupied tiles.
     */
    public static void forEachTile(c_2 world, String gridComponent, TileVisitor visitor) {
        h grid = (h) world.a().a(gridComponent);
        if (EntityQueries.isPresent(grid)) {
            for (int i = 0; i < grid.f(); i++)
                for (int j = 0; j < grid.g(); j++)
                    if (grid.a(i, j) != null)
                        visitor.visitTile(grid, grid.a(i, j), i, j);
        }
    }
}
