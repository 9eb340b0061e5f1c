package com.elvavik.network.response;

import com.elvavik.model.BaseModel;

public class CreateQuestionBankResponse extends BaseModel {
    public int question_bank_id;
}
