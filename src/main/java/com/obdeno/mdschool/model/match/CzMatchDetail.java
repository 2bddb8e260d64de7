/*
 * Groups one CompetitionEntity, two MemberOne lists and a list of competitions, each a public
 * field with a getter. The two member lists share one type, so only the field that holds them
 * tells them apart, and any of the four may be null.
 */
package com.obdeno.mdschool.model.match;

import java.io.Serializable;
import java.util.List;

/** Bean of the match replies (fields as the callers use them). */
public class CzMatchDetail implements Serializable {
	public CompetitionEntity competitionEntity;
	public CompetitionEntity getCompetitionEntity() { return competitionEntity; }
	public List<MemberOne> memberListOne;
	public List<MemberOne> getMemberListOne() { return memberListOne; }
	public List<MemberOne> memberListTwo;
	public List<MemberOne> getMemberListTwo() { return memberListTwo; }
	public List<CompetitionEntity> competitionList;
	public List<CompetitionEntity> getCompetitionList() { return competitionList; }
}
