/*
 * Pairs an integer instruction id with an untyped parameter list; the list passed in is kept as
 * given, so later changes by the caller show through getParam.
 */
package com.cyroro.healthkits.entity;

import java.util.List;

/**
 * 指令对象，用来描述指令和参数
 */
public class Instruction {

    private int id;

    private List<Object> param;

    public Instruction(int id, List<Object> param) {
        this.id = id;
        this.param = param;
    }

    public int getId() {
        return id;
    }

    public List<Object> getParam() {
        return param;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParam(List<Object> param) {
        this.param = param;
    }
}
