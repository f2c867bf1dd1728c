/*
 * Path that records every moveTo and lineTo call as an action object in a list. Default
 * serialization stores that list, and after reading, the native path is rebuilt by replaying the
 * actions in order. Only these two calls are recorded, so other Path operations are not restored
 * when an object is read back.
 */
package com.calvenor.diystore.common.utils.serializable;

import android.graphics.Path;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

public class SerializablePath extends Path implements Serializable {

    /**
     * Holds the actions in call order; this list is the only path data that gets serialized.
     */
    private ArrayList<PathAction> actions = new ArrayList<PathAction>();


    private void readObject(java.io.ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // The path's geometry itself is not serialized, so it must be replayed from the restored
        // list.
        replayActions();
    }

    @Override
    public void moveTo(float x, float y) {
        actions.add(new ActionMove(x,y));
        // Recording comes first, then the call goes through to the real Path.
        super.moveTo(x, y);
    }

    @Override
    public void lineTo(float x, float y) {
        actions.add(new ActionLine(x,y));
        super.lineTo(x, y);
    }

    // 反序列化后按记录的动作重建路径
    private void replayActions(){
        for(PathAction a : actions){
            if(a.getActionType().equals(PathAction.PathActionType.MOVE_TO)){
                // This calls super rather than this.moveTo, so replaying does not add the actions
                // to the list a second time.
                super.moveTo(a.getX(),a.getY());
            }else  if(a.getActionType().equals(PathAction.PathActionType.LINE_TO)){
                super.lineTo(a.getX(),a.getY());
            }
        }
    }

    /**
     * Holds one recorded call: its type and its target point.
     */
    public interface PathAction {
        enum PathActionType {
            LINE_TO, MOVE_TO
        }

        PathActionType getActionType();

        float getX();

        float getY();
    }

    /**
     * Serializable so it can be written as part of the actions list.
     */
    public class ActionMove implements PathAction, Serializable {

        private float x, y;

        public ActionMove(float x, float y) {
            this.x=x;
            this.y=y;
        }

        @Override
        public PathActionType getActionType() {
            return PathActionType.MOVE_TO;
        }

        @Override
        public float getX() {
            return x;
        }

        @Override
        public float getY() {
            return y;
        }
    }

    public class ActionLine implements PathAction, Serializable {
        private float x, y;

        public ActionLine(float x, float y) {
            this.x=x;
            this.y=y;
        }

        @Override
        public PathActionType getActionType() {
            return PathActionType.LINE_TO;
        }

        @Override
        public float getX() {
            return x;
        }

        @Override
        public float getY() {
            return y;
        }
    }


}
