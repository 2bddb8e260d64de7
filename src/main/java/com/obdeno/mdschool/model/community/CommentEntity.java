package com.obdeno.mdschool.model.community;

import com.obdeno.mdschool.model.base.BaseModel;

/** A comment in a branch venue's reply (VenuesSubDetail.commentEntityList); its screen keeps the list only. */
public class CommentEntity extends BaseModel {
}
