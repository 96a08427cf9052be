/*
 * Represents a cell on a tile layer by integer x and y, plus an optional Direction that stays null
 * unless the three-argument constructor or one of the left/right/top/bottom factories sets it.
 * Static helpers check a TiledMapTileLayer by tile id, either at a cell or at one of its four
 * neighbours, and each one calls isInBounds before getCell. The matches family treats off-grid
 * cells as a match, while the isType family treats them as a miss, and the two neighbour counters
 * add up these checks. Equality, hashing and text form use only x and y.
 */
package app.board.grid;

import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;

public class BoardPosition {
    public int x;
    public int y;
    /**
     * Public and mutable; Direction.addConnection rewrites this field in place on its source
     * position.
     */
    public Direction direction;

    public BoardPosition() {
    }

    public BoardPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public BoardPosition(int x, int y, Direction direction) {
        this.x = x;
        this.y = y;
        this.direction = direction;
    }

    /**
     * Code 1 or 9 gives (x, y+1), 2 gives (x+1, y+1), 3 gives (x+1, y), 4 gives (x+1, y-1), 5
     * gives (x, y-1), 6 gives (x-1, y-1) and 7 gives (x-1, y); 8, 0 and any other value fall to
     * the default (x-1, y+1). The result carries no direction.
     */
    public static BoardPosition stepInDirection(BoardPosition source, int direction) {
        switch (direction) {
            case 1:
            case 9:
                return new BoardPosition(source.x, source.y + 1);

            case 2:
                return new BoardPosition(source.x + 1, source.y + 1);

            case 3:
                return new BoardPosition(source.x + 1, source.y);

            case 4:
                return new BoardPosition(source.x + 1, source.y - 1);

            case 5:
                return new BoardPosition(source.x, source.y - 1);

            case 6:
                return new BoardPosition(source.x - 1, source.y - 1);

            case 7:
                return new BoardPosition(source.x - 1, source.y);

            default:
                return new BoardPosition(source.x - 1, source.y + 1);
        }
    }

    /**
     * Out-of-bounds coordinates leave has at true, so a cell off the grid counts as holding any
     * type, while an empty cell inside the grid gives false; isTypeAt returns false for both.
     */
    public static boolean hasTypeAt(TiledMapTileLayer grid, int gridX, int gridY, int type) {
        boolean has = true;

        if (isInBounds(grid, gridX, gridY)) {
            if (grid.getCell(gridX, gridY) != null)
                has = grid.getCell(gridX, gridY).getTile().getId() == type;
            else
                has = false;
        }

        return has;
    }

    /**
     * Checks the cell at y+1 under the same rules as hasTypeAt. The Left, Right and Top variants
     * differ only in the offset: x-1, x+1 and y-1.
     */
    public static boolean matchesBottom(TiledMapTileLayer grid, int gridX, int gridY, int type) {
        boolean matches = true;

        if (isInBounds(grid, gridX, gridY + 1)) {
            if (grid.getCell(gridX, gridY + 1) != null)
                matches = grid.getCell(gridX, gridY + 1).getTile().getId() == type;
            else
                matches = false;
        }

        return matches;
    }

    public static boolean matchesLeft(TiledMapTileLayer grid, int gridX, int gridY, int type) {
        boolean matches = true;

        if (isInBounds(grid, gridX - 1, gridY)) {
            if (grid.getCell(gridX - 1, gridY) != null)
                matches = grid.getCell(gridX - 1, gridY).getTile().getId() == type;
            else
                matches = false;
        }

        return matches;
    }

    public static boolean matchesRight(TiledMapTileLayer grid, int gridX, int gridY, int type) {
        boolean matches = true;

        if (isInBounds(grid, gridX + 1, gridY)) {
            if (grid.getCell(gridX + 1, gridY) != null)
                matches = grid.getCell(gridX + 1, gridY).getTile().getId() == type;
            else
                matches = false;
        }

        return matches;
    }

    public static boolean matchesTop(TiledMapTileLayer grid, int gridX, int gridY, int type) {
        boolean matches = true;

        if (isInBounds(grid, gridX, gridY - 1)) {
            if (grid.getCell(gridX, gridY - 1) != null)
                matches = grid.getCell(gridX, gridY - 1).getTile().getId() == type;
            else
                matches = false;
        }

        return matches;
    }

    /**
     * Valid cells satisfy 0 <= x < width and 0 <= y < height, and every tile query here tests this
     * first, so getCell only sees in-range coordinates.
     */
    public static boolean isInBounds(TiledMapTileLayer grid, int gridX, int gridY) {
        return gridX >= 0 && gridX < grid.getWidth() && gridY >= 0 && gridY < grid.getHeight();
    }

    /**
     * The && chain stops at the first false, so off-grid or empty cells return false without
     * reaching getTile.
     */
    public static boolean isTypeAt(TiledMapTileLayer grid, int gridX, int gridY, int type) {
        return isInBounds(grid, gridX, gridY)
                && grid.getCell(gridX, gridY) != null
                && grid.getCell(gridX, gridY).getTile().getId() == type;
    }

    public static boolean isTypeLeft(TiledMapTileLayer grid, int gridX, int gridY, int type) {
        return
                isInBounds(grid, gridX - 1, gridY)
                        && grid.getCell(gridX - 1, gridY) != null
                        && grid.getCell(gridX - 1, gridY).getTile().getId() == type;
    }

    public static boolean isTypeRight(TiledMapTileLayer grid, int gridX, int gridY, int type) {
        return
                isInBounds(grid, gridX + 1, gridY)
                        && grid.getCell(gridX + 1, gridY) != null
                        && grid.getCell(gridX + 1, gridY).getTile().getId() == type;
    }

    public static boolean isTypeTop(TiledMapTileLayer grid, int gridX, int gridY, int type) {
        return
                isInBounds(grid, gridX, gridY - 1)
                        && grid.getCell(gridX, gridY - 1) != null
                        && grid.getCell(gridX, gridY - 1).getTile().getId() == type;
    }

    public static boolean isTypeBottom(TiledMapTileLayer grid, int gridX, int gridY, int type) {
        return
                isInBounds(grid, gridX, gridY + 1)
                        && grid.getCell(gridX, gridY + 1) != null
                        && grid.getCell(gridX, gridY + 1).getTile().getId() == type;
    }

    /**
     * Edges count as matches here, so a corner tile with no neighbours scores 2.
     * countMatchingNeighborsInBounds counts only real neighbours.
     */
    public static int countMatchingNeighbors(TiledMapTileLayer grid, int gridX, int gridY, int type) {
        int matches = matchesLeft(grid, gridX, gridY, type) ? 1 : 0;
        matches += matchesTop(grid, gridX, gridY, type) ? 1 : 0;
        matches += matchesRight(grid, gridX, gridY, type) ? 1 : 0;
        matches += matchesBottom(grid, gridX, gridY, type) ? 1 : 0;

        return matches;
    }

    /**
     * Each side adds 1 only when the neighbour is in range, occupied and of the given type, so the
     * result lies in 0..4. For example, at (0,0) with a matching tile only at x+1, this returns 1,
     * but countMatchingNeighbors returns 3 because x-1 and y-1 are off the grid.
     */
    public static int countMatchingNeighborsInBounds(TiledMapTileLayer grid, int gridX, int gridY, int type) {
        int matches = isTypeLeft(grid, gridX, gridY, type) ? 1 : 0;
        matches += isTypeTop(grid, gridX, gridY, type) ? 1 : 0;
        matches += isTypeRight(grid, gridX, gridY, type) ? 1 : 0;
        matches += isTypeBottom(grid, gridX, gridY, type) ? 1 : 0;

        return matches;
    }

    /**
     * Leaves direction unchanged.
     */
    public void setPosition(int sx, int sy) {
        x = sx;
        y = sy;
    }

    /**
     * Compares coordinates only, and a null argument throws NullPointerException when other.x is
     * read.
     */
    public boolean isSamePosition(BoardPosition other) {
        return x == other.x && y == other.y;
    }

    @Override
    public boolean equals(Object obj) {
        // Ignores direction, so (1,2,LEFT) equals (1,2,TOP); null and non-BoardPosition objects
        // give false.
        return obj instanceof BoardPosition ? isSamePosition((BoardPosition) obj) : false;
    }

    @Override
    public int hashCode() {
        // Uses only x and y, which keeps it consistent with equals: (2,3) hashes to 65. Distinct
        // cells can share a hash, as (1,0) and (0,31) both give 31.
        return 31 * x + y;
    }

    @Override
    public String toString() {
        // Prints only the coordinates, for example "3,4", without the direction.
        return x + "," + y;
    }

    /**
     * Returns the cell at x-1 tagged RIGHT. right() returns x+1 tagged LEFT, while top() returns
     * y-1 tagged TOP and bottom() returns y+1 tagged BOTTOM.
     */
    public static BoardPosition left(int lx, int ly) {
        return new BoardPosition(lx - 1, ly, Direction.RIGHT);
    }

    public static BoardPosition right(int rx, int ry) {
        return new BoardPosition(rx + 1, ry, Direction.LEFT);
    }

    public static BoardPosition top(int tx, int ty) {
        return new BoardPosition(tx, ty - 1, Direction.TOP);
    }

    public static BoardPosition bottom(int bx, int by) {
        return new BoardPosition(bx, by + 1, Direction.BOTTOM);
    }

    /**
     * Sorts the target's position relative to source into 1..8: 1 is (x less, y greater), 2 (x
     * equal, y greater), 3 (both greater), 4 (x greater, y equal), and so on up to 8 (x less, y
     * equal). Identical coordinates give 0. For example, source (2,2) and target (5,0) give 5.
     */
    public static int directionTo(BoardPosition source, BoardPosition target) {
        if (target.x < source.x && target.y > source.y)
            return 1;

        if (target.x == source.x && target.y > source.y)
            return 2;

        if (target.x > source.x && target.y > source.y)
            return 3;

        if (target.x > source.x && target.y == source.y)
            return 4;

        if (target.x > source.x && target.y < source.y)
            return 5;

        if (target.x == source.x && target.y < source.y)
            return 6;

        if (target.x < source.x && target.y < source.y)
            return 7;

        if (target.x < source.x && target.y == source.y)
            return 8;

        return 0;
    }

    public static BoardPosition stepToward(BoardPosition sourcePosition, BoardPosition targetPosition) {
        return stepInDirection(sourcePosition, directionTo(sourcePosition, targetPosition));
    }
}
