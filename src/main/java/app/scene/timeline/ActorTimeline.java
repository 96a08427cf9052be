package app.scene.timeline;

import app.ui.actor.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.a_2;
import com.badlogic.gdx.scenes.scene2d.b_2;

/**
 * Runs either one source action or rows of cells one row after another, with a Step after each
 * row.
 */
public class ActorTimeline {
    
    protected b_2 actor;
    protected a_2 sourceActor;
    protected a_2[][] cells;
    protected Step[] steps;
    protected b_2 clon;
    protected boolean active;
    protected int index;
    
    public ActorTimeline(b_2 actor, a_2 sourceActor) {
        super();
        setActor(actor);
        setSource(sourceActor);
        setCells((a_2[][]) null);
        setSteps((Step[]) null);
        // Copy of the actor taken at construction; addActions copies properties back from it.
        setRoot(ActorUtils.copyOf(actor));
        setActive(false);
        setIndex(0);
    }
    public ActorTimeline(b_2 actor, a_2[][] cells,  Step[] steps) {
        super();
        setActor(actor);
        setSource((a_2) null);
        setCells(cells);
        setSteps(steps);
        setRoot(ActorUtils.copyOf(actor));
        setActive(false);
        setIndex(0);
    }
    
    public b_2 getActor() {
        return actor;
    }
    
    // Once the first action of the current row is done, runs its step and starts the next row.
    public void act(float delta){
        
       if(isActive() && getCells()!=null && getIndex()<getCells().length && getCells()[getIndex()][0].c()==null){
                        
           // Steps may be shorter than cells or hold nulls; a missing step is skipped.
           if(getIndex()<getSteps().length && getSteps()[getIndex()]!=null){ 
               getSteps()[getIndex()].run();
            }
             
           setIndex(getIndex()+1);
           
           // Past the last row nothing more is added, and isFinished then reports true.
           if(getIndex()<getCells().length){
               for (int i = 0; i < getCells()[getIndex()].length; i++) {                   
                   getActor().a(getCells()[getIndex()][i]);
               }
            }
        }
    }
    
    public void setIndex(int index) {
        this.index = index;
    }
    
    public void setSource(a_2 sourceActor) {
        this.sourceActor = sourceActor;
    }
    
    public void setActor(b_2 actor) {
        this.actor = actor;
    }
    
    public void setActive(boolean active) {
        this.active = active;
    }
    
    public void setSteps(Step[] steps) {
        this.steps = steps;
    }
    
    /**
     * Stops the timeline first, then restores the chosen properties from the saved copy.
     */
    public void addActions(ActorProperty ...actorProperty) {
        reset();
        for (int i = 0; i < actorProperty.length; i++) {
            ActorProperty.copyProperty(getActor(), getRoot(), actorProperty[i]);
        }
    }
    
    public void setCells(a_2[][] cells) {
        this.cells = cells;
    }
    
    public a_2 getSource() {
        return sourceActor;
    }
    
    /**
     * Actor actions are updated before the row check, so a row finishing this frame advances in
     * the same call.
     */
    public void advance(float delta){
        this.getActor().a(delta);
        this.act(delta); 
        
        
    }
    public void setRoot(b_2 clon) {
        this.clon = clon;
    }
    public a_2[][] getCells() {
        return cells;
    }
    public Step[] getSteps() {
        return steps;
    }
    
    public b_2 getRoot() {
        return  clon;
    }
    
    public boolean isActive() {
        return active;
    }
    
    public int getIndex() {
        return index;
    }
    
    /**
     * With no cells, completion follows the source action; otherwise every row must have run.
     */
    public boolean isFinished(){
        boolean finished = true;
        if(getCells()==null){
            finished &= isActive() && getSource().c()==null;
        }else{
            finished &= isActive() && getIndex()==getCells().length;
        }
        return finished;
    }
    
    /**
     * Calling it again while active does nothing; cells, if present, must hold at least one row.
     */
    public void start(){
        if(!isActive()){
            if(getSource()!=null){
                getActor().a(getSource());
            }
            if(getCells()!=null){
                setIndex(0);
                for (int i = 0; i < getCells()[getIndex()].length; i++) {                   
                    getActor().a(getCells()[getIndex()][i]);
                }
                
            }
            
            setActive(true);
        }
    }
    /**
     * Removes and resets every action so that start() can run them again from row zero.
     */
    public void reset(){
        if(getSource()!=null){
            getActor().b(getSource());            
            getSource().b();
        }
        if(getCells()!=null){
            setIndex(0);
            for (int i = 0; i < getCells().length; i++) {
                for (int j = 0; j < getCells()[i].length; j++) {                    
                    getActor().b(getCells()[i][j]);                                      
                    getCells()[i][j].b();                    
                }
            }
        }
        setActive(false);
    }
    
}
