/*
 * Turns a tile layer into outline geometry in pixel units. traceOutlines emits one two-point
 * diagonal for each tile of four given types. traceBorders walks around tiles of a traced type,
 * collecting the non-traced tiles that ring them as closed lists, plus diagonal pairs and rings
 * for lone traced tiles. buildPolygons turns those lists into vertex loops using each tile's
 * direction, then strips repeated and collinear vertices. Every method is static, scans with x in
 * the outer loop and y in the inner one, and returns an empty array when EntityQueries.isPresent
 * rejects the map.
 */
package app.board.grid;

import app.ecs.EntityQueries;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class OutlineTracer
{
    /**
     * For the first of type1..type4 a tile matches, adds a two-vertex array joining opposite
     * corners, in pixels (tile index times tile size). type1 and type4 join corner (x+1, y) to (x,
     * y+1); type2 and type3 join (x+1, y+1) to (x, y). Example with 32x16 tiles: tile (2, 3) of
     * type1 gives (96, 48) and (64, 64). Tiles matching none of the four add nothing.
     */
    public static Array<Array<Vector2>> traceOutlines(TiledMapTileLayer tileMap,
                                                      int type1, int type2,
                                                      int type3, int type4)
    {
        Array<Array<Vector2>> outlines = new Array<>();
        outlines.clear();

        if(EntityQueries.isPresent(tileMap))
        {
            // Always the index of the array just added, since it is bumped once after each add.
            int outlineIdx = 0;
            for (int ix = 0; ix < tileMap.getWidth(); ++ix)
            {
                for (int iy = 0; iy < tileMap.getHeight(); ++iy)
                {
                    // diagonal line across the tile, based on its type
                    if(BoardPosition.isTypeAt(tileMap, ix, iy, type1))
                    {
                        outlines.add(new Array<Vector2>(true, 0));
                        // first triangle
                        outlines.get(outlineIdx).add(new Vector2(ix * tileMap.getTileWidth() + tileMap.getTileWidth(), iy * tileMap.getTileHeight()));
                        outlines.get(outlineIdx).add(new Vector2(ix * tileMap.getTileWidth(), iy * tileMap.getTileHeight() + tileMap.getTileHeight()));
                        outlineIdx++;
                    }
                    else if(BoardPosition.isTypeAt(tileMap, ix, iy, type2))
                    {
                        outlines.add(new Array<Vector2>(true, 0));
                        // second triangle
                        outlines.get(outlineIdx).add(new Vector2(ix * tileMap.getTileWidth() + tileMap.getTileWidth(), iy * tileMap.getTileHeight() + tileMap.getTileHeight()));
                        outlines.get(outlineIdx).add(new Vector2(ix * tileMap.getTileWidth(), iy * tileMap.getTileHeight()));
                        outlineIdx++;
                    }
                    else if(BoardPosition.isTypeAt(tileMap, ix, iy, type3))
                    {
                        outlines.add(new Array<Vector2>(true, 0));
                        // third triangle
                        outlines.get(outlineIdx).add(new Vector2(ix * tileMap.getTileWidth() + tileMap.getTileWidth(), iy * tileMap.getTileHeight() + tileMap.getTileHeight()));
                        outlines.get(outlineIdx).add(new Vector2(ix * tileMap.getTileWidth(), iy * tileMap.getTileHeight()));
                        outlineIdx++;
                    }
                    else if(BoardPosition.isTypeAt(tileMap, ix, iy, type4))
                    {
                        outlines.add(new Array<Vector2>(true, 0));
                        // fourth triangle
                        outlines.get(outlineIdx).add(new Vector2(ix * tileMap.getTileWidth() + tileMap.getTileWidth(), iy * tileMap.getTileHeight()));
                        outlines.get(outlineIdx).add(new Vector2(ix * tileMap.getTileWidth(), iy * tileMap.getTileHeight() + tileMap.getTileHeight()));
                        outlineIdx++;
                    }
                }
            }
        }

        return outlines;
    }

    /**
     * Returns three kinds of entry in one array, in scan order: closed rings of non-traced tiles
     * found by walking around traced tiles, two-position lists for tiles of type1..type4, and
     * four-position rings for traced tiles with no traced neighbour that no walk reached. Ring
     * tiles get a direction field that buildPolygons reads. One counter indexes the newest list
     * for all three kinds, so each must add its list before writing into it.
     */
    public static Array<Array<BoardPosition>> traceBorders(TiledMapTileLayer tileMap, int tracedType,
                                                           int type1, int type2,
                                                           int type3, int type4)
    {
        // Traced tiles touched by any walk; the final pass skips lone tiles found here.
        Array<BoardPosition> allVisitedPositions = new Array<BoardPosition>();
        // Non-traced tiles already placed on a ring, so a tile met again by the scan starts no
        // second ring. contains with false compares by equals, not identity.
        Array<BoardPosition> visitedBoardPositions = new Array<BoardPosition>();
        Array<Array<BoardPosition>> boundaries = new Array<Array<BoardPosition>>();

        allVisitedPositions.clear();
        visitedBoardPositions.clear();
        boundaries.clear();

        // Stays equal to boundaries.size - 1 after each add.
        int boundaryIdx = 0;
        if(EntityQueries.isPresent(tileMap))
        {
            for (int ix = 0; ix < tileMap.getWidth(); ++ix)
            {
                for (int iy = 0; iy < tileMap.getHeight(); ++iy)
                {
                    // if not the type we're tracing from
                    if(!BoardPosition.hasTypeAt(tileMap, ix, iy, tracedType))
                    {
                        int matchingNeighbors = BoardPosition.countMatchingNeighborsInBounds(tileMap, ix, iy, tracedType);
                        // Only a non-traced tile with one to three traced neighbours, counted in
                        // bounds, starts a walk; zero or four start none.
                        if(matchingNeighbors != 0 && matchingNeighbors != 4)
                        {
                            if(!visitedBoardPositions.contains(new BoardPosition(ix, iy), false))
                            {
                                boundaries.add(new Array<BoardPosition>(true, 0));

                                BoardPosition startPosition = new BoardPosition(ix, iy);
                                BoardPosition nextPosition;

                                // The first traced neighbour is picked in the order y-1, y+1, x-1;
                                // the last case takes x+1 without testing it.
                                if(BoardPosition.hasTypeAt(tileMap, ix, iy - 1, tracedType))
                                {
                                    nextPosition = new BoardPosition(ix, iy - 1);
                                }
                                else if(BoardPosition.hasTypeAt(tileMap, ix, iy + 1, tracedType))
                                {
                                    nextPosition = new BoardPosition(ix, iy + 1);
                                }
                                else if(BoardPosition.hasTypeAt(tileMap, ix - 1, iy, tracedType))
                                {
                                    nextPosition = new BoardPosition(ix - 1, iy);
                                }
                                else
                                {
                                    nextPosition = new BoardPosition(ix + 1, iy);
                                }
                                if(!allVisitedPositions.contains(nextPosition, false))
                                {
                                    allVisitedPositions.add(nextPosition);
                                    // Only the first visit records a direction on a traced tile,
                                    // pointing from it back to the start.
                                    nextPosition.direction = Direction.directionOf(nextPosition, startPosition);
                                }

                                // add the starting position to the visited list and the boundary
                                visitedBoardPositions.add(startPosition);
                                boundaries.get(boundaryIdx).add(startPosition);
                                // The start tile's direction points at the traced neighbour chosen
                                // above.
                                startPosition.direction = Direction.directionOf(startPosition, nextPosition);

                                // current is the ring tile being walked around; previous is the
                                // last tile examined, read when a new ring tile's direction is
                                // set.
                                BoardPosition previousPosition = startPosition;
                                BoardPosition currentPosition = startPosition;

                                // repeat until boundary loop is closed
                                while(!nextPosition.isSamePosition(startPosition))
                                {
                                    // next tile is of the traced type: keep the current tile and step on around it
                                    if(BoardPosition.hasTypeAt(tileMap, nextPosition.x, nextPosition.y, tracedType))
                                    {
                                        // Links the current ring tile with the traced tile it
                                        // borders.
                                        Direction.addConnection(currentPosition, nextPosition);

                                        if(!allVisitedPositions.contains(nextPosition, false))
                                        {
                                            allVisitedPositions.add(nextPosition);
                                            nextPosition.direction = Direction.directionOf(currentPosition, nextPosition);
                                        }

                                        // The next candidate comes from the current ring tile and
                                        // the traced tile just probed; current does not change in
                                        // this branch.
                                        BoardPosition tempPosition = BoardPosition.stepToward(currentPosition, nextPosition);
                                        previousPosition = nextPosition;
                                        nextPosition = tempPosition;
                                    }
                                    else
                                    // otherwise the next tile joins the boundary and becomes the current one
                                    {
                                        visitedBoardPositions.add(nextPosition);
                                        boundaries.get(boundaryIdx).add(nextPosition);
                                        // A new ring tile's direction points back at the tile
                                        // examined before it.
                                        nextPosition.direction = Direction.directionOf(nextPosition, previousPosition);

                                        // The next candidate comes from the new ring tile and the
                                        // one it replaced.
                                        BoardPosition tempPosition = BoardPosition.stepToward(nextPosition, currentPosition);
                                        previousPosition = currentPosition;
                                        currentPosition = nextPosition;
                                        nextPosition = tempPosition;
                                    }
                                }

                                // closing the boundary by adding the starting position to the end of the collection
                                boundaries.get(boundaryIdx).add(boundaries.get(boundaryIdx).get(0));
                                // The ring now ends with its own first object, e.g. [A, B, C]
                                // became [A, B, C, A].
                                boundaryIdx++;
                            }
                        }
                    }

                    // Runs for every tile, traced or not and whether or not a walk started here,
                    // so one tile can add both a ring and a pair, the ring first. type1 pairs left
                    // and top, type2 top and right, type3 bottom and left, type4 right and bottom.
                    if(BoardPosition.isTypeAt(tileMap, ix, iy, type1))
                    {
                        boundaries.add(new Array<BoardPosition>(true, 0));
                        // first triangle
                        boundaries.get(boundaryIdx).add(BoardPosition.left(ix, iy));
                        boundaries.get(boundaryIdx).add(BoardPosition.top(ix, iy));
                        boundaryIdx++;
                    }
                    else if(BoardPosition.isTypeAt(tileMap, ix, iy, type2))
                    {
                        boundaries.add(new Array<BoardPosition>(true, 0));
                        // second triangle
                        boundaries.get(boundaryIdx).add(BoardPosition.top(ix, iy));
                        boundaries.get(boundaryIdx).add(BoardPosition.right(ix, iy));
                        boundaryIdx++;
                    }
                    else if(BoardPosition.isTypeAt(tileMap, ix, iy, type3))
                    {
                        boundaries.add(new Array<BoardPosition>(true, 0));
                        // third triangle
                        boundaries.get(boundaryIdx).add(BoardPosition.bottom(ix, iy));
                        boundaries.get(boundaryIdx).add(BoardPosition.left(ix, iy));
                        boundaryIdx++;
                    }
                    else if(BoardPosition.isTypeAt(tileMap, ix, iy, type4))
                    {
                        boundaries.add(new Array<BoardPosition>(true, 0));
                        // fourth triangle
                        boundaries.get(boundaryIdx).add(BoardPosition.right(ix, iy));
                        boundaries.get(boundaryIdx).add(BoardPosition.bottom(ix, iy));
                        boundaryIdx++;
                    }
                }
            }
        }

        // isolated tiles of the traced type that no boundary touched get a ring of their edge midpoints
        BoardPosition currentPosition = new BoardPosition();
        // Guarded like the loops above, so an invalid map gives an empty result.
        if(EntityQueries.isPresent(tileMap))
        for (int ix = 0; ix < tileMap.getWidth(); ++ix)
        {
            // Runs after every walk, so allVisitedPositions is complete. Lone tiles are found with
            // countMatchingNeighbors, a different helper from the in-bounds count that starts
            // walks.
            for (int iy = 0; iy < tileMap.getHeight(); ++iy)
            {
                if (BoardPosition.hasTypeAt(tileMap, ix, iy, tracedType)
                        && BoardPosition.countMatchingNeighbors(tileMap, ix, iy, tracedType) == 0)
                {
                    // One reused lookup key; it is only passed to contains, never stored in a
                    // ring.
                    currentPosition.setPosition(ix, iy);
                    if(!allVisitedPositions.contains(currentPosition, false))
                    {
                        boundaries.add(new Array<BoardPosition>(true, 0));
                        boundaries.get(boundaryIdx).add(BoardPosition.left(ix, iy));      //left middle
                        boundaries.get(boundaryIdx).add(BoardPosition.top(ix, iy));       //top middle
                        boundaries.get(boundaryIdx).add(BoardPosition.right(ix, iy));     //right middle
                        boundaries.get(boundaryIdx).add(BoardPosition.bottom(ix, iy));    //bottom middle
                        boundaryIdx++;
                    }
                }
            }
        }
        return boundaries;
    }

    /**
     * Turns each list from traceBorders into one vertex loop in pixels, then prunes it. Each
     * position adds the corners of the tile sides named by its direction: two for a straight side,
     * three for a corner case. Directions outside the eight cases add nothing, which can leave a
     * loop empty, but a loop is still added for every list, so loop i matches list i.
     */
    public static Array<Array<Vector2>> buildPolygons(TiledMapTileLayer tileMap, int tracedType,
                                                      int type1, int type2,
                                                      int type3, int type4)
    {
        Array<Array<BoardPosition>> boundaries = traceBorders(tileMap, tracedType, type1, type2, type3, type4);

        Array<Array<Vector2>> loops = new Array<Array<Vector2>>();
        loops.clear();

        // Always equal to ibr, since both advance once per list.
        int indexLoop = 0;
        for(int ibr = 0; ibr < boundaries.size; ibr++)
        {
            loops.add(new Array<Vector2>());
            for(int ibrp = 0; ibrp < boundaries.get(ibr).size; ibrp++)
            {
                // Each case walks its sides in one turning order: top toward +x, right toward -y,
                // bottom toward -x, left toward +y. A shared corner between two sides of one tile
                // is emitted once. Example with 32x32 tiles, tile (2, 1) with RIGHT_BOTTOM: (96,
                // 64), (96, 32), (64, 32).
                switch (boundaries.get(ibr).get(ibrp).direction)
                {
                case RIGHT:     loops.get(indexLoop).add(new Vector2((float) boundaries.get(ibr).get(ibrp).x * tileMap.getTileWidth() + tileMap.getTileWidth(), (float) boundaries.get(ibr).get(ibrp).y * tileMap.getTileHeight() + tileMap.getTileHeight()));
                    loops.get(indexLoop).add(new Vector2((float) boundaries.get(ibr).get(ibrp).x * tileMap.getTileWidth() + tileMap.getTileWidth(), (float) boundaries.get(ibr).get(ibrp).y * tileMap.getTileHeight()));
                    break;

                case BOTTOM:    loops.get(indexLoop).add(new Vector2((float) boundaries.get(ibr).get(ibrp).x * tileMap.getTileWidth() + tileMap.getTileWidth(), (float) boundaries.get(ibr).get(ibrp).y * tileMap.getTileHeight()));
                    loops.get(indexLoop).add(new Vector2((float) boundaries.get(ibr).get(ibrp).x * tileMap.getTileWidth(), (float) boundaries.get(ibr).get(ibrp).y * tileMap.getTileHeight()));
                    break;

                case RIGHT_BOTTOM:  loops.get(indexLoop).add(new Vector2((float) boundaries.get(ibr).get(ibrp).x * tileMap.getTileWidth() + tileMap.getTileWidth(), (float) boundaries.get(ibr).get(ibrp).y * tileMap.getTileHeight() + tileMap.getTileHeight()));
                    loops.get(indexLoop).add(new Vector2((float) boundaries.get(ibr).get(ibrp).x * tileMap.getTileWidth() + tileMap.getTileWidth(), (float) boundaries.get(ibr).get(ibrp).y * tileMap.getTileHeight()));
                    loops.get(indexLoop).add(new Vector2((float) boundaries.get(ibr).get(ibrp).x * tileMap.getTileWidth(), (float) boundaries.get(ibr).get(ibrp).y * tileMap.getTileHeight()));
                    break;

                case LEFT_BOTTOM:    loops.get(indexLoop).add(new Vector2((float) boundaries.get(ibr).get(ibrp).x * tileMap.getTileWidth() + tileMap.getTileWidth(), (float) boundaries.get(ibr).get(ibrp).y * tileMap.getTileHeight()));
                    loops.get(indexLoop).add(new Vector2((float) boundaries.get(ibr).get(ibrp).x * tileMap.getTileWidth(), (float) boundaries.get(ibr).get(ibrp).y * tileMap.getTileHeight()));
                    loops.get(indexLoop).add(new Vector2((float) boundaries.get(ibr).get(ibrp).x * tileMap.getTileWidth(), (float) boundaries.get(ibr).get(ibrp).y * tileMap.getTileHeight() + tileMap.getTileHeight()));
                    break;

                case LEFT:      loops.get(indexLoop).add(new Vector2((float) boundaries.get(ibr).get(ibrp).x * tileMap.getTileWidth(), (float) boundaries.get(ibr).get(ibrp).y * tileMap.getTileHeight()));
                    loops.get(indexLoop).add(new Vector2((float) boundaries.get(ibr).get(ibrp).x * tileMap.getTileWidth(), (float) boundaries.get(ibr).get(ibrp).y * tileMap.getTileHeight() + tileMap.getTileHeight()));
                    break;

                case LEFT_TOP:    loops.get(indexLoop).add(new Vector2((float) boundaries.get(ibr).get(ibrp).x * tileMap.getTileWidth(), (float) boundaries.get(ibr).get(ibrp).y * tileMap.getTileHeight()));
                    loops.get(indexLoop).add(new Vector2((float) boundaries.get(ibr).get(ibrp).x * tileMap.getTileWidth(), (float) boundaries.get(ibr).get(ibrp).y * tileMap.getTileHeight() + tileMap.getTileHeight()));
                    loops.get(indexLoop).add(new Vector2((float) boundaries.get(ibr).get(ibrp).x * tileMap.getTileWidth() + tileMap.getTileWidth(), (float) boundaries.get(ibr).get(ibrp).y * tileMap.getTileHeight() + tileMap.getTileHeight()));
                    break;

                case TOP:       loops.get(indexLoop).add(new Vector2((float) boundaries.get(ibr).get(ibrp).x * tileMap.getTileWidth(), (float) boundaries.get(ibr).get(ibrp).y * tileMap.getTileHeight() + tileMap.getTileHeight()));
                    loops.get(indexLoop).add(new Vector2((float) boundaries.get(ibr).get(ibrp).x * tileMap.getTileWidth() + tileMap.getTileWidth(), (float) boundaries.get(ibr).get(ibrp).y * tileMap.getTileHeight() + tileMap.getTileHeight()));
                    break;

                case RIGHT_TOP:   loops.get(indexLoop).add(new Vector2((float) boundaries.get(ibr).get(ibrp).x * tileMap.getTileWidth(), (float) boundaries.get(ibr).get(ibrp).y * tileMap.getTileHeight() + tileMap.getTileHeight()));
                    loops.get(indexLoop).add(new Vector2((float) boundaries.get(ibr).get(ibrp).x * tileMap.getTileWidth() + tileMap.getTileWidth(), (float) boundaries.get(ibr).get(ibrp).y * tileMap.getTileHeight() + tileMap.getTileHeight()));
                    loops.get(indexLoop).add(new Vector2((float) boundaries.get(ibr).get(ibrp).x * tileMap.getTileWidth() + tileMap.getTileWidth(), (float) boundaries.get(ibr).get(ibrp).y * tileMap.getTileHeight()));
                    break;
                default:
                    break;
                }
            }
            indexLoop++;
        }

        // need to remove identical points, if next to each other
        for(int ibr = 0; ibr < loops.size; ibr++)
        {
            // Runs from the end so removeIndex only shifts entries already checked. Epsilon 0
            // means exact equality: a vertex identical to the one before it is dropped, as happens
            // when one tile's last corner is the next tile's first.
            for (int ivn = loops.get(ibr).size - 1; ivn > 0; ivn--)
            {
                if (loops.get(ibr).get(ivn).epsilonEquals(loops.get(ibr).get(ivn - 1), 0.f))
                    loops.get(ibr).removeIndex(ivn);
            }
        }

        // also remove points that are on straight lines with next two
        for (int ibr = 0; ibr < loops.size; ibr++)
        {
            // Also runs backward: after ivn-1 is removed, the next step tests the vertex before it
            // against its new neighbour, so a run of points on one horizontal or vertical line
            // shrinks to its two ends. Example: (0,0), (32,0), (64,0), (64,32). At ivn 3, (64,0)
            // shares neither x nor y with both neighbours and stays; at ivn 2, (32,0) shares y 0
            // with both and is removed. Only triples sharing x or y are tested, so slanted runs
            // stay.
            for (int ivn = loops.get(ibr).size - 1; ivn > 1; ivn--)
            {
                if(
                        ( loops.get(ibr).get(ivn - 1).x == loops.get(ibr).get(ivn    ).x &&
                                loops.get(ibr).get(ivn - 1).x == loops.get(ibr).get(ivn - 2).x
                        ) ||
                                ( loops.get(ibr).get(ivn - 1).y == loops.get(ibr).get(ivn    ).y &&
                                        loops.get(ibr).get(ivn - 1).y == loops.get(ibr).get(ivn - 2).y
                                )
                        )
                    loops.get(ibr).removeIndex(ivn - 1);
            }
        }

        return loops;
    }
}
