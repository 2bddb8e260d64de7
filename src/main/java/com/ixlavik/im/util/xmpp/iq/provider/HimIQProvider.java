/*
 * Turns the group service's IQ replies into model objects: parseGroups and parseMembers map each
 * repeated item of a HimResponseIQ to a GroupInfo or GroupMemberInfo, parseJoinRequest reads the
 * reply's flat fields into one GroupJoinRequest, and parseError wraps a plain IQ in a HimIQError.
 * The class keeps no fields, so the per-request subclasses only add a shared instance.
 */
package com.ixlavik.im.util.xmpp.iq.provider;

import com.ixlavik.im.data.model.GroupInfo;
import com.ixlavik.im.data.model.GroupJoinRequest;
import com.ixlavik.im.data.model.GroupMemberInfo;
import com.ixlavik.im.util.xmpp.iq.HimIQError;
import com.ixlavik.im.util.xmpp.iq.HimResponseIQ;

import org.jivesoftware.smack.packet.IQ;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Reads the answers of the group service (group and member lists, join requests, errors). */
public class HimIQProvider {

	public HimIQError parseError(IQ iq) {
		// Takes a plain IQ rather than a HimResponseIQ, so it works on an error reply of any type.
		return new HimIQError().parse(iq);
	}

	public List<GroupInfo> parseGroups(HimResponseIQ iq) {
		List<GroupInfo> out = new ArrayList<GroupInfo>();
		// Each map holds one "group" item's values by key; a key the item lacks leaves its field
		// null, and a reply with no items gives an empty list.
		for (Map<String, String> m : iq.getItems("group")) {
			GroupInfo g = new GroupInfo();
			g.setGroupJid(m.get("groupJid"));
			g.setNick(m.get("nick"));
			g.setHeadIcon(m.get("headIcon"));
			g.setGroupType(m.get("groupType"));
			g.setOwner(m.get("owner"));
			g.setCreateTime(m.get("createTime"));
			g.setMemberCount(m.get("memberCount"));
			out.add(g);
		}
		return out;
	}

	public List<GroupMemberInfo> parseMembers(HimResponseIQ iq) {
		List<GroupMemberInfo> out = new ArrayList<GroupMemberInfo>();
		for (Map<String, String> m : iq.getItems("member")) {
			GroupMemberInfo g = new GroupMemberInfo();
			g.setUsername(m.get("username"));
			g.setJid(m.get("jid"));
			g.setNick(m.get("nick"));
			g.setHeadIcon(m.get("headIcon"));
			g.setRole(m.get("role"));
			out.add(g);
		}
		return out;
	}

	public GroupJoinRequest parseJoinRequest(HimResponseIQ iq) {
		Map<String, String> m = iq.getFields();
		GroupJoinRequest r = new GroupJoinRequest();
		String group = m.get("groupName");
		r.setGroupId(group == null || group.indexOf('@') < 0 ? group : group.substring(0, group.indexOf('@')));
		String user = m.get("username");
		// Same cut for the user, so "alice@host/res" becomes "alice".
		r.setUsername(user == null || user.indexOf('@') < 0 ? user : user.substring(0, user.indexOf('@')));
		r.setStatus(m.get("status"));
		r.setTimestamp(m.get("timestamp"));
		return r;
	}
}
