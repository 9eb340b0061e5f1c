package com.elvavik.network.response;

import com.elvavik.model.BaseModel;
import com.daltavia.model.Member;

import java.util.List;

/**
 * Plain field holder; members is never initialised here, so it stays null unless the parsed
 * payload sets it.
 */
public class FemaleHomeResponse extends BaseModel {
    public List<Member> members;
    public int follow_count;
    public boolean has_question_bank;

}
