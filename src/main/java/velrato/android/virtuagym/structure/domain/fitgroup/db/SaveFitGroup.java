/*
 * Writes one fit group per item into the "fitgroup" table as a replace, mapping each Group field
 * to a column. The constructor injects the GroupFactory field through the domain component before
 * any rows are written.
 */
package velrato.android.virtuagym.structure.domain.fitgroup.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.domain.model.group.Group;
import velrato.android.common.structure.domain.model.group.GroupFactory;
import velrato.android.virtuagym.injection.DomainInjectionComponent;

import java.util.List;

import javax.inject.Inject;

public final class SaveFitGroup extends ListCountQuery {
    @Inject
    public GroupFactory fitGroupModel;

    public SaveFitGroup(List<Group> items) {
        super(items);
        // A fresh component is built for each instance, so every construction pays the cost of
        // building the injection graph.
        DomainInjectionComponent.builder().commonModule(ComponentHolder.component).build().inject(this);
    }

    @Override
    public final int countItem(Object object) {
        // Items are typed as Object by the base class, so anything that is not a Group throws
        // ClassCastException here.
        Group mFitGroup = (Group) object;
        SQLiteDatabase db = this.database;
        ContentValues values = new ContentValues();
        values.put("group_id", Integer.valueOf(mFitGroup.groupId));
        values.put("name", mFitGroup.name);
        values.put("descr", mFitGroup.descr);
        values.put("language", mFitGroup.language);
        // SQLite has no boolean type, so each flag is stored as 1 or 0; for example, joinable true
        // becomes 1.
        values.put("joinable", Integer.valueOf(mFitGroup.joinable ? 1 : 0));
        values.put("allowed_to_comment", Integer.valueOf(mFitGroup.allowedToComment ? 1 : 0));
        values.put("allowed_to_post", Integer.valueOf(mFitGroup.allowedToPost ? 1 : 0));
        values.put("nr_members", Integer.valueOf(mFitGroup.nrMembers));
        values.put("joined", Integer.valueOf(mFitGroup.joined ? 1 : 0));
        values.put("pending_invitation", Integer.valueOf(mFitGroup.pendingInvitation ? 1 : 0));
        values.put("club_id", Integer.valueOf(mFitGroup.clubId));
        values.put("avatar", mFitGroup.avatar);
        values.put("header_image", mFitGroup.headerImage);
        // replace deletes any row that conflicts on a unique or primary key and then inserts,
        // returning the new row id or -1 on error, so a success counts as 1 and a failure as 0.
        return db.replace("fitgroup", (String)null, values) > 0L?1:0;
    }
}
