/*
 * Names four straight sides, four corners and NONE for links between board cells. directionOf maps
 * two positions that share a row or column to a straight side. addConnection then uses that side
 * to turn the source's straight direction into a corner, writing the result back into
 * source.direction. toString gives each constant a one- or two-letter code.
 */
package app.board.grid;

public enum Direction {
    LEFT,
    BOTTOM,
    RIGHT,
    TOP,
    LEFT_BOTTOM,
    LEFT_TOP,
    RIGHT_BOTTOM,
    RIGHT_TOP,
    /**
     * Returned by directionOf for diagonal or identical positions.
     */
    NONE;

    /**
     * Only a target in the same row or column gets a side, at any distance: larger y is TOP,
     * smaller y BOTTOM, larger x RIGHT and smaller x LEFT. Everything else gives NONE.
     */
    public static Direction directionOf(BoardPosition source, BoardPosition target) {
        if (target.x < source.x && target.y > source.y)
            return NONE;

        if (target.x == source.x && target.y > source.y)
            return TOP;

        if (target.x > source.x && target.y > source.y)
            return NONE;

        if (target.x > source.x && target.y == source.y)
            return RIGHT;

        if (target.x > source.x && target.y < source.y)
            return NONE;

        if (target.x == source.x && target.y < source.y)
            return BOTTOM;

        if (target.x < source.x && target.y < source.y)
            return NONE;

        if (target.x < source.x && target.y == source.y)
            return LEFT;

        return NONE;
    }

    /**
     * connects two cells
     */
    public static void addConnection(BoardPosition source, BoardPosition target) {
        // A corner forms only when the new side is at right angles to a straight source.direction.
        // For example, source (2,2) facing RIGHT with target (2,0) gives BOTTOM, so source becomes
        // RIGHT_BOTTOM. Same-axis, corner and NONE directions stay as they are. For a straight
        // connection, a null source.direction makes the inner switch throw NullPointerException.
        Direction connection = Direction.directionOf(source, target);

        switch (connection) {
            case BOTTOM:
                switch (source.direction) {
                    case LEFT:
                        source.direction = LEFT_BOTTOM;
                        break;

                    case RIGHT:
                        source.direction = RIGHT_BOTTOM;
                        break;

                    default:
                        break;
                }

                break;

            case TOP:
                switch (source.direction) {
                    case LEFT:
                        source.direction = LEFT_TOP;
                        break;

                    case RIGHT:
                        source.direction = RIGHT_TOP;
                        break;

                    default:
                        break;
                }

                break;

            case RIGHT:
                switch (source.direction) {
                    case TOP:
                        source.direction = RIGHT_TOP;
                        break;

                    case BOTTOM:
                        source.direction = RIGHT_BOTTOM;
                        break;

                    default:
                        break;
                }

                break;

            case LEFT:
                switch (source.direction) {
                    case TOP:
                        source.direction = LEFT_TOP;
                        break;

                    case BOTTOM:
                        source.direction = LEFT_BOTTOM;
                        break;

                    default:
                        break;
                }

                break;

            default:
                break;
        }
    }

    @Override
    public String toString() {
        // Returns short codes such as "LB" instead of name(); every constant has its own case, so
        // the default branch is never reached.
        switch (this) {
            case BOTTOM:
                return "B";

            case LEFT:
                return "L";

            case LEFT_BOTTOM:
                return "LB";

            case LEFT_TOP:
                return "LT";

            case NONE:
                return "N";

            case RIGHT:
                return "R";

            case RIGHT_BOTTOM:
                return "RB";

            case RIGHT_TOP:
                return "RT";

            case TOP:
                return "T";

            default:
                return "N";
        }
    }
}
