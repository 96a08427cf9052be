/*
 * Runs scripted actions on one actor, either a single source action or rows of actions that start
 * together. start queues the source or row 0; each act call checks whether the current row has
 * ended, runs that row's Step and queues the next row. reset pulls and restarts every action, and
 * restore also copies properties back.
 */
package app.scene.timeline;

import app.ui.actor.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorTimeline {
    
    protected Actor actor;
    protected Action sourceAction;
    /**
     * Rows of actions run side by side; the next row is queued once cells[index][0] leaves the
     * actor, and any other action still running keeps going alongside it.
     */
    protected Action[][] cells;
    /**
     * steps[i] runs when row i ends; it may be shorter than cells or hold nulls, which are
     * skipped.
     */
    protected Step[] steps;
    protected Actor savedCopy;
    protected boolean active;
    /**
     * Current row; reaches cells.length after the last row ends.
     */
    protected int index;
    
    public ActorTimeline(Actor actor, Action sourceAction) {
        super();
        setActor(actor);
        setSource(sourceAction);
        setCells(null);
        setSteps(null);
        // Copy of the actor taken at construction; restore copies properties back from it.
        setSavedCopy(ActorUtils.copyOf(actor));
        setActive(false);
        setIndex(0);
    }
    public ActorTimeline(Actor actor, Action[][] cells,  Step[] steps) {
        super();
        setActor(actor);
        setSource(null);
        setCells(cells);
        setSteps(steps);
        setSavedCopy(ActorUtils.copyOf(actor));
        setActive(false);
        setIndex(0);
    }
    public ActorTimeline(Actor actor, Action[][] cells) {
        this(actor, cells, new Step[0]);
    }
    
    public Actor getActor() {
        return actor;
    }
    
    // Once the first action of the current row is done, runs its step and starts the next row.
    public void act(float delta){
        
       // libgdx removes a finished action from its actor and sets the action's actor to null,
       // which is the end-of-row signal; every row needs at least one action.
       if(isActive() && getCells()!=null && getIndex()<getCells().length && getCells()[getIndex()][0].getActor()==null){
                        
           if(getIndex()<getSteps().length && getSteps()[getIndex()]!=null){ 
               getSteps()[getIndex()].run();
            }
             
           // Example: with 2 rows, index goes 0, 1, 2, and at 2 no row is queued and isFinished
           // turns true.
           setIndex(getIndex()+1);
           
           if(getIndex()<getCells().length){
               for (int i = 0; i < getCells()[getIndex()].length; i++) {                   
                   getActor().addAction(getCells()[getIndex()][i]);
               }
            }
        }
    }
    
    public void setIndex(int index) {
        this.index = index;
    }
    
    public void setSource(Action sourceAction) {
        this.sourceAction = sourceAction;
    }
    
    public void setActor(Actor actor) {
        this.actor = actor;
    }
    
    public void setActive(boolean active) {
        this.active = active;
    }
    
    public void setSteps(Step[] steps) {
        this.steps = steps;
    }
    
    /**
     * Reset first so no action keeps writing over the restored values on the next tick.
     */
    public void restore(ActorProperty ...actorProperty) {
        reset();
        for (int i = 0; i < actorProperty.length; i++) {
            ActorProperty.copyProperty(getActor(), getSavedCopy(), actorProperty[i]);
        }
    }
    
    public void setCells(Action[][] cells) {
        this.cells = cells;
    }
    
    public Action getSource() {
        return sourceAction;
    }
    
    /**
     * The actor ticks first so a finished action is already removed when act checks the row.
     */
    public void advance(float delta){
        this.getActor().act(delta);
        this.act(delta); 
        
        
    }
    public void setSavedCopy(Actor savedCopy) {
        this.savedCopy = savedCopy;
    }
    public Action[][] getCells() {
        return cells;
    }
    public Step[] getSteps() {
        return steps;
    }
    
    public Actor getSavedCopy() {
        return  savedCopy;
    }
    
    public boolean isActive() {
        return active;
    }
    
    public int getIndex() {
        return index;
    }
    
    /**
     * Both branches need active, so a timeline not started, or just reset, never counts as
     * finished.
     */
    public boolean isFinished(){
        boolean finished = true;
        if(getCells()==null){
            finished &= isActive() && getSource().getActor()==null;
        }else{
            finished &= isActive() && getIndex()==getCells().length;
        }
        return finished;
    }
    
    /**
     * Ignored while active; call reset to replay. Only row 0 is queued here and act queues the
     * rest.
     */
    public void start(){
        if(!isActive()){
            if(getSource()!=null){
                getActor().addAction(getSource());
            }
            if(getCells()!=null){
                setIndex(0);
                for (int i = 0; i < getCells()[getIndex()].length; i++) {                   
                    getActor().addAction(getCells()[getIndex()][i]);
                }
                
            }
            
            setActive(true);
        }
    }
    public void reset(){
        if(getSource()!=null){
            getActor().removeAction(getSource());            
            getSource().restart();
        }
        if(getCells()!=null){
            setIndex(0);
            for (int i = 0; i < getCells().length; i++) {
                for (int j = 0; j < getCells()[i].length; j++) {                    
                    getActor().removeAction(getCells()[i][j]);                                      
                    // restart clears the action's elapsed time so the next start runs it from the
                    // beginning.
                    getCells()[i][j].restart();                    
                }
            }
        }
        setActive(false);
    }
    
}
