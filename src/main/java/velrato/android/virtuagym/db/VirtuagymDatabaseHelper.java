/*
 * Supplies the app's SQLite table list and walks an existing database forward one version at a
 * time. getTables builds the schema list, and four extra tables join it when the
 * has_coaching_features boolean resource is true. getTablesForVersion creates the tables tied to
 * three specific versions. onUpgrade first writes a preference for three old versions and calls
 * the superclass. It then runs one switch case per target version inside a single transaction, and
 * each case mixes ALTER/CREATE/DROP statements with resets of sync markers in VelratoAppBase and
 * SyncManager and with preference edits. When the new version is not higher than the old one, it
 * drops five tables and calls onCreate instead. getClub and findById read one club row by id, one
 * as a mapped Club and one as a generic CursorRecord.
 */
package velrato.android.virtuagym.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.cursor.CursorRecord;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.database.SqlUtils;
import velrato.android.common.structure.domain.database.BaseTable;
import velrato.android.common.structure.domain.database.VersionedDatabaseHelper;
import velrato.android.common.structure.domain.db.achievementdefinition.AchievementDefinitionTable;
import velrato.android.common.structure.domain.db.achievementinstance.AchievementInstanceTable;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.db.banner.BannerTable;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsTable;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionTable;
import velrato.android.common.structure.domain.db.checkin.CheckInBarcodeTable;
import velrato.android.common.structure.domain.db.club.ClubTable;
import velrato.android.common.structure.domain.model.club.Club;
import velrato.android.common.structure.domain.model.club.ClubMapper;
import velrato.android.common.structure.domain.db.clubfeature.ClubFeatureSchema;
import velrato.android.common.structure.domain.db.clubmember.ClubMemberSchema;
import velrato.android.common.structure.domain.db.group.GroupTable;
import velrato.android.common.structure.domain.db.heartrate.HeartRateSessionTable;
import velrato.android.common.structure.domain.db.homescreen.HomeScreenSchema;
import velrato.android.common.structure.domain.db.instructions.InstructionTable;
import velrato.android.common.structure.domain.db.memberpermissions.MemberPermissionsTable;
import velrato.android.common.structure.domain.db.navigationitem.NavigationItemTable;
import velrato.android.common.structure.domain.db.plan.PlanTable;
import velrato.android.common.structure.domain.db.planinstance.PlanInstanceTableCreator;
import velrato.android.common.structure.domain.db.repository.FoodPlanTable;
import velrato.android.common.structure.domain.db.socialupdate.SocialUpdateTable;
import velrato.android.common.structure.domain.db.userinfo.UserInfoTable;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.virtuagym.AppConfig;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientTableCreator;
import velrato.android.virtuagym.structure.domain.device.registration.DeviceRegistration;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoTable;
import velrato.android.virtuagym.structure.domain.membernote.MemberNoteSchema;
import velrato.android.virtuagym.structure.domain.notification.NotificationSchema;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Subclass of VersionedDatabaseHelper; onCreate, onOpen and onUpgrade call their superclass hook,
 * while getTables and getTablesForVersion supply this app's table definitions.
 */
public final class VirtuagymDatabaseHelper extends VersionedDatabaseHelper {
    /**
     * Used only by hasCoachingFeatures to read a boolean resource; it is assigned after the
     * superclass constructor returns, so it is still null while that constructor runs.
     */
    private Context context;

    /**
     * Adds nothing to the superclass; the downgrade branch of onUpgrade calls it after dropping
     * tables so they are built again.
     */
    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        super.onCreate(sqLiteDatabase);
    }

    public VirtuagymDatabaseHelper(Context context, String name) {
        super(context, name);
        this.context = context;
    }

    /**
     * Returns a new list on each call: 22 tables for every build, plus CoachClientTableCreator,
     * MedicalInfoTable, MemberNoteSchema and MemberPermissionsTable when coaching is on, 26 in
     * all; ClubMemberSchema is listed in both cases.
     */
    @Override
    public final List<BaseTable> getTables() {
        ArrayList<BaseTable> tables = new ArrayList<>();
        tables.add(new AchievementDefinitionTable());
        tables.add(new AchievementInstanceTable());
        tables.add(new InstructionTable());
        tables.add(new ActivityDefinitionTable());
        tables.add(new HeartRateSessionTable());
        tables.add(new ActInstTable());
        tables.add(new BannerTable());
        tables.add(new BodyMetricDefinitionTable());
        tables.add(new BodyMetricsTable());
        tables.add(new CheckInBarcodeTable());
        tables.add(new ClubTable());
        tables.add(new ClubFeatureSchema());
        tables.add(new ClubMemberSchema());
        tables.add(new HomeScreenSchema());
        tables.add(new FoodPlanTable());
        tables.add(new GroupTable());
        tables.add(new NavigationItemTable());
        tables.add(new NotificationSchema());
        tables.add(new PlanTable());
        tables.add(new PlanInstanceTableCreator());
        tables.add(new SocialUpdateTable());
        tables.add(new UserInfoTable());

        // The flag is read again on every call, and the same resource also gates cases 81 and 89
        // below and cases 71 and 72 of onUpgrade.
        if (hasCoachingFeatures()) {
            tables.add(new CoachClientTableCreator());
            tables.add(new MedicalInfoTable());
            tables.add(new MemberNoteSchema());
            tables.add(new MemberPermissionsTable());
        }

        return tables;
    }

    /**
     * Creates the tables that are new in the given version and returns them.
     */
    @Override
    public final List<BaseTable> getTablesForVersion(SQLiteDatabase db, int version) {
        // Each case creates the table in db at once, then adds a separate new instance of the same
        // class to the result; any version other than 78, 81 or 89 returns an empty list.
        ArrayList<BaseTable> tables = new ArrayList<>();

        switch (version) {
            case 78:
                new FoodPlanTable().create(db);
                tables.add(new FoodPlanTable());
                break;
            case 81:
                // Coaching builds get ClubMemberSchema and MemberPermissionsTable at 81, and
                // non-coaching builds get ClubMemberSchema at 89, so when both versions are passed
                // each build creates ClubMemberSchema exactly once; e.g. a non-coaching build gets
                // nothing at 81 and the club member table at 89.
                if (hasCoachingFeatures()) {
                    new ClubMemberSchema().create(db);
                    tables.add(new ClubMemberSchema());

                    new MemberPermissionsTable().create(db);
                    tables.add(new MemberPermissionsTable());
                }
                break;
            case 89:
                if (!hasCoachingFeatures()) {
                    new ClubMemberSchema().create(db);
                    tables.add(new ClubMemberSchema());
                }
                break;
        }

        return tables;
    }

    /**
     * The stored club with this id, or null when there is none.
     */
    public final Club getClub(long clubId) {
        // Selects every column (null projection) of rows whose id equals clubId, bound as a string
        // argument rather than pasted into the SQL.
        Cursor cursor = getReadableDatabase().query(ClubTable.getTableName(), null, ClubTable.getIdColumn() + " = ?", new String[]{String.valueOf(clubId)}, null, null, null);
        try {
            // Only the first matching row is mapped; ClubMapper reads it at the cursor's current
            // position, and an empty result yields null.
            return cursor.moveToFirst() ? (Club) new ClubMapper().fromCursor(cursor) : null;
        } finally {
            // In finally, so the cursor is closed even when the mapper throws.
            cursor.close();
        }
    }

    /**
     * Not cached: every call reads the resource through context, which must already be set.
     */
    private boolean hasCoachingFeatures() {
        return context.getResources().getBoolean(R.bool.has_coaching_features);
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Logs the schema version on every open, after the superclass hook has run.
        Logger.info("onOpen: version=" + db.getVersion());
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only old versions 83, 81 and 92 touch this preference, writing 3, 1 and 7 respectively
        // before super.onUpgrade runs; e.g. upgrading from 92 stores 7, and any other old version
        // leaves it as it was.
        if (oldVersion == 83) {
            VelratoAppBase.prefs.setInt("database_tables_version", 3);
        } else if (oldVersion == 81) {
            VelratoAppBase.prefs.setInt("database_tables_version", 1);
        } else if (oldVersion == 92) {
            VelratoAppBase.prefs.setInt("database_tables_version", 7);
        }

        super.onUpgrade(db, oldVersion, newVersion);

        // Database already exists, check if it needs to be upgraded
        if (newVersion > oldVersion) {
            // From here on every step is applied by this class, after the superclass hook has
            // returned.
            Logger.info(
                    "onUpgrade: Upgrade needed: old version=" + oldVersion + ", new version=" + newVersion);

            // Apply all required version upgrades
            new ContentValues();
            // All steps share one transaction; SQL errors inside tryExecute are caught and logged,
            // so a failing ALTER does not stop the remaining steps from running.
            db.beginTransaction();
            // version runs from oldVersion to newVersion - 1 and the switch uses version + 1, so
            // each target version is applied once, in ascending order; e.g. 76 to 80 runs cases
            // 77, 78, 79 and 80, and 78 only logs the default warning.
            for (int version = oldVersion; version < newVersion; version++) {
                Logger.info("onUpgrade: upgrading database from version " + oldVersion + " to version " + (version + 1));

                switch (version + 1) {
                    // New columns start NULL, so the two UPDATEs give every existing plan
                    // is_custom 0 and is_public 1.
                    case 25:
                        tryExecute(db, "alter table " + PlanTable.getTableName() + " add column " + PlanTable.getIsCustomColumn() + " integer");
                        tryExecute(db, "alter table " + PlanTable.getTableName() + " add column " + PlanTable.getIsPublicColumn() + " integer");
                        tryExecute(db, "UPDATE " + PlanTable.getTableName() + " set " + PlanTable.getIsCustomColumn() + "=0");
                        tryExecute(db, "UPDATE " + PlanTable.getTableName() + " set " + PlanTable.getIsPublicColumn() + "=1");
                        break;
                    // 27 falls into 28, so an upgrade crossing both runs this block twice; the
                    // second pass deletes rows again, and its repeated ADD COLUMN statements fail
                    // inside tryExecute and are only logged.
                    case 27:
                    case 28:
                        SqlUtils.dropTable(db, "planactinst");
                        // A null where clause deletes every activity instance row while keeping
                        // the table.
                        db.delete(ActInstTable.getTableName(), null, null);
                        tryExecute(db, ActInstTable.getCreateActDefIdIndexSql());
                        tryExecute(db, ActInstTable.getCreateTimestampIndexSql());
                        tryExecute(db, ActInstTable.getCreateUserIdIndexSql());
                        tryExecute(db, "alter table " + ActInstTable.getTableName() + " add column " + ActInstTable.getDayIdColumn() + " integer");
                        tryExecute(db, "alter table " + ActInstTable.getTableName() + " add column " + ActInstTable.getDayNameColumn() + " text");
                        break;
                    // These plan columns are the ones case 32 later fills (modified) and indexes
                    // (modified, timestamp).
                    case 29:
                        tryExecute(db, "alter table " + PlanTable.getTableName() + " add column timestamp integer");
                        tryExecute(db, "alter table " + PlanTable.getTableName() + " add column modified integer");
                        tryExecute(db, "alter table " + PlanTable.getTableName() + " add column deleted integer");
                        break;
                    // Same fall-through as 27/28: crossing both versions repeats the ALTER, whose
                    // duplicate-column error is logged, and clears the club last-sync marker
                    // twice.
                    case 30:
                    case 31:
                        tryExecute(db, "alter table " + ClubTable.getTableName() + " add column " + ClubTable.getClassesLinkColumn() + " text");
                        VelratoAppBase.instance.removeLastSync(ClubTable.getTableName());
                        break;
                    // The same constant is used as the activity definition last-sync value and as
                    // the modified value written to every activity definition and plan row below.
                    case 32: {
                        VelratoAppBase.instance.setLastSync(ActivityDefinitionTable.getTableName(), 1394806823000L);
                        tryExecute(db, "alter table " + ActivityDefinitionTable.getTableName() + " add column modified integer");
                        ContentValues values = new ContentValues();
                        values.put("modified", Long.valueOf(1394806823000L));
                        db.update(ActivityDefinitionTable.getTableName(), values, null, null);
                        SqlUtils.createIndex(db, ActivityDefinitionTable.getTableName(), new String[]{"modified"});
                        // Reuses the same ContentValues, so plan rows get the identical modified
                        // value before their indexes are built.
                        db.update(PlanTable.getTableName(), values, null, null);
                        SqlUtils.createIndex(db, PlanTable.getTableName(), new String[]{"modified"});
                        SqlUtils.createIndex(db, PlanTable.getTableName(), new String[]{"timestamp"});
                        SqlUtils.createIndex(db, PlanTable.getTableName(), new String[]{"lastused"});
                        SqlUtils.createIndex(db, PlanTable.getTableName(), new String[]{PlanTable.getPlanIdColumn()});
                        break;
                    }
                    case 33:
                    case 34:
                        // No changes for these versions
                        break;
                    case 35:
                        // The banner table is created here, before the activity definition columns
                        // and their indexes are added.
                        new BannerTable().create(db);
                        tryExecute(db, "alter table " + ActivityDefinitionTable.getTableName() + " add column " + ActivityDefinitionTable.getYoutubeIdColumn() + " text");
                        tryExecute(db, "alter table " + ActivityDefinitionTable.getTableName() + " add column " + ActivityDefinitionTable.getAddableColumn() + " integer");
                        SqlUtils.createIndex(db, ActivityDefinitionTable.getTableName(), new String[]{ActivityDefinitionTable.getIdColumn()});
                        SqlUtils.createIndex(db, ActivityDefinitionTable.getTableName(), new String[]{ActivityDefinitionTable.getNameColumn()});
                        SqlUtils.createIndex(db, ActivityDefinitionTable.getTableName(), new String[]{ActivityDefinitionTable.getAddableColumn()});
                        break;
                    case 36:
                        break;
                    case 37:
                        tryExecute(db, "alter table " + ActivityDefinitionTable.getTableName() + " add column " + ActivityDefinitionTable.getUrlIdColumn() + " text");
                        break;
                    case 38:
                        break;
                    // Tables are dropped by literal name; these two are not in getTables, so
                    // nothing recreates them.
                    case 39:
                        SqlUtils.dropTable(db, "clubevent");
                        SqlUtils.dropTable(db, "clubeventschedule");
                        break;
                    case 40:
                        new BodyMetricDefinitionTable().create(db);
                        break;
                    case 41:
                        // The plan last-sync marker is cleared in the same step that adds the club
                        // id column and its index.
                        VelratoAppBase.instance.removeLastSync(PlanTable.getTableName());
                        tryExecute(db, "alter table " + PlanTable.getTableName() + " add column " + PlanTable.getClubIdColumn() + " integer");
                        SqlUtils.createIndex(db, PlanTable.getTableName(), new String[]{PlanTable.getClubIdColumn()});
                        break;
                    case 42:
                    case 43:
                        tryExecute(db, "alter table " + ClubTable.getTableName() + " add column " + ClubTable.getCoverImageColumn() + " TEXT");
                        tryExecute(db, "alter table " + ClubTable.getTableName() + " add column " + ClubTable.getCityColumn() + " TEXT");
                        tryExecute(db, "alter table " + ClubTable.getTableName() + " add column " + ClubTable.getLangColumn() + " TEXT");
                        tryExecute(db, "alter table " + ClubTable.getTableName() + " add column " + ClubTable.getAndroidAppIdColumn() + " TEXT");
                        tryExecute(db, "alter table " + ClubTable.getTableName() + " add column " + ClubTable.getIosAppIdColumn() + " TEXT");
                        break;
                    case 44:
                        new SocialUpdateTable().create(db);
                        new GroupTable().create(db);
                        new UserInfoTable().create(db);
                        break;
                    // Case 46 adds the secondary muscle keys column again; when an upgrade crosses
                    // both 45 and 46, the second ALTER fails with a duplicate-column error that
                    // tryExecute logs.
                    case 45:
                        tryExecute(db, "alter table " + ActivityDefinitionTable.getTableName() + " add column " + ActivityDefinitionTable.getMuscPrimKeysColumn() + " TEXT");
                        tryExecute(db, "alter table " + ActivityDefinitionTable.getTableName() + " add column " + ActivityDefinitionTable.getDefRepsColumn() + " TEXT");
                        tryExecute(db, "alter table " + ActivityDefinitionTable.getTableName() + " add column " + ActivityDefinitionTable.getMuscSecKeysColumn() + " TEXT");
                        break;
                    case 46:
                        tryExecute(db, "alter table " + ActivityDefinitionTable.getTableName() + " add column " + ActivityDefinitionTable.getMuscSecKeysColumn() + " TEXT");
                        break;
                    case 47:
                        new NavigationItemTable().create(db);
                        break;
                    case 48:
                        tryExecute(db, "alter table " + ClubTable.getTableName() + " add column " + ClubTable.getPortalGroupIdColumn() + " integer");
                        // Cases 48, 49 and 54 reset the club last-sync value to 0 right after
                        // adding club columns.
                        VelratoAppBase.instance.setLastSync(ClubTable.getTableName(), 0l);
                        break;
                    case 49:
                        tryExecute(db, "alter table " + ClubTable.getTableName() + " add column " + ClubTable.getAccentColorColumn() + " INTEGER");
                        tryExecute(db, "alter table " + ActInstTable.getTableName() + " add column " + ActInstTable.getExternalOriginColumn() + " TEXT");
                        VelratoAppBase.instance.setLastSync(ClubTable.getTableName(), 0L);
                        VelratoAppBase.instance.setLastSync(NavigationItemTable.getTableName(), 0L);
                        break;
                    case 50:
                        tryExecute(db, "alter table " + NavigationItemTable.getTableName() + " add column " + NavigationItemTable.getClubIdColumn() + " INTEGER");
                        // The primary club value from prefs is concatenated into the SQL, and
                        // WHERE 1 matches every row, so all existing navigation items get that
                        // club id.
                        tryExecute(db, "UPDATE " + NavigationItemTable.getTableName() + " SET " + NavigationItemTable.getClubIdColumn() + " = " + VelratoAppBase.prefs.getPrimaryClub() + " WHERE 1");
                        break;
                    case 51:
                        VelratoAppBase.instance.setLastSync(ActivityDefinitionTable.getTableName(), 0l);
                        break;
                    case 52:
                        VelratoAppBase.instance.setLastSync(BodyMetricsTable.getTableName(), 0l);
                        break;
                    case 53:
                        // Resets the stored selected period to 0 whatever it was before.
                        VelratoAppBase.prefs.setInt("usersettings.selected_period", 0);
                        break;
                    case 54:
                        tryExecute(db, "alter table " + ClubTable.getTableName() + " add column " + ClubTable.getServicesColumn() + " TEXT");
                        tryExecute(db, "alter table " + ClubTable.getTableName() + " add column " + ClubTable.getPrintLogoColumn() + " TEXT");
                        VelratoAppBase.instance.setLastSync(ClubTable.getTableName(), 0L);
                        break;
                    case 55:
                        // SQLite fills the DEFAULT into existing rows when a NOT NULL column is
                        // added, so every earlier body metric reads manual = 1.
                        tryExecute(db, "alter table " + BodyMetricsTable.getTableName() + " add column " + BodyMetricsTable.getColumnManual() + " INTEGER NOT NULL DEFAULT(1)");
                        break;
                    case 56:
                        SyncManager.markDirty(SyncManager.SyncType.ACTIVITY_DEFINITION_CLUB);
                        break;
                    // Together with 33, 34, 36, 38 and 63, these versions have an explicit case
                    // that does nothing, so they skip the default warning.
                    case 57:
                    case 58:
                    case 59:
                    case 60:
                    case 61:
                        // No changes for these versions
                        break;
                    case 62:
                        // All fitgroup rows are deleted before the NOT NULL column is added, and
                        // the group-related sync types are marked dirty below.
                        tryExecute(db, "DELETE FROM fitgroup");
                        tryExecute(db, "alter table fitgroup add column pending_invitation INTEGER NOT NULL DEFAULT(0)");

                        SyncManager.markDirty(SyncManager.SyncType.ACTIVITY);
                        SyncManager.markDirty(SyncManager.SyncType.ACTIVITY_DEFINITION_CLUB);
                        SyncManager.markDirty(SyncManager.SyncType.ACTIVITY_DEFINITION);
                        SyncManager.markDirty(SyncManager.SyncType.PLAN_DEFINITION);
                        SyncManager.markDirty(SyncManager.SyncType.BODYMETRIC_DEFINITION);
                        break;
                    case 63:
                        break;
                    case 64: {
                        // Cases 64 and 67 mark the same three plan definition sync types dirty.
                        SyncManager.markDirty(SyncManager.SyncType.PLAN_DEFINITION);
                        SyncManager.markDirty(SyncManager.SyncType.PLAN_DEFINITION_MINE);
                        SyncManager.markDirty(SyncManager.SyncType.PLAN_DEFINITION_CLUB);
                        break;
                    }
                    case 65:
                        tryExecute(db, "alter table " + ActInstTable.getTableName() + " add column " + ActInstTable.getExternalActivityIdColumn() + " TEXT");
                        tryExecute(db, "alter table " + ActInstTable.getTableName() + " add column " + ActInstTable.getPersonalNoteColumn() + " TEXT");
                        break;
                    case 66:
                        SyncManager.markDirty(SyncManager.SyncType.CLUB);
                        break;
                    case 67: {
                        SyncManager.markDirty(SyncManager.SyncType.PLAN_DEFINITION);
                        SyncManager.markDirty(SyncManager.SyncType.PLAN_DEFINITION_MINE);
                        SyncManager.markDirty(SyncManager.SyncType.PLAN_DEFINITION_CLUB);
                        break;
                    }
                    case 68:
                        // Marks six sync types dirty, then creates the club feature and home
                        // screen tables and adds the superclub id column.
                        SyncManager.markDirty(SyncManager.SyncType.ACTIVITY);
                        SyncManager.markDirty(SyncManager.SyncType.ACTIVITY_DEFINITION_CLUB);
                        SyncManager.markDirty(SyncManager.SyncType.ACTIVITY_DEFINITION);
                        SyncManager.markDirty(SyncManager.SyncType.CLUB);
                        SyncManager.markDirty(SyncManager.SyncType.PLAN_DEFINITION_CLUB);
                        SyncManager.markDirty(SyncManager.SyncType.BANNER);
                        new ClubFeatureSchema().create(db);
                        new HomeScreenSchema().create(db);
                        tryExecute(db, "alter table " + ClubTable.getTableName() + " add column " + ClubTable.getSuperclubIdColumn() + " INTEGER");
                        break;
                    case 69: {
                        SyncManager.markDirty(SyncManager.SyncType.CLUB);

                        new AchievementDefinitionTable().create(db);
                        new AchievementInstanceTable().create(db);
                        tryExecute(db, "alter table " + ActInstTable.getTableName() + " add column " + ActInstTable.getCoachNoteColumn() + " TEXT");
                        tryExecute(db, "alter table " + ClubTable.getTableName() + " add column " + ClubTable.getAffiliateShopLinkColumn() + " TEXT");
                        break;
                    }
                    case 70: {
                        // Dropping and recreating the plan table discards every locally stored
                        // plan row; the two ActInst columns added next link activity instances to
                        // plans.
                        SqlUtils.dropTable(db, PlanTable.getTableName());
                        new PlanTable().create(db);

                        tryExecute(db, "alter table " + ActInstTable.getTableName() + " add column " + ActInstTable.getPlanDefinitionLocalIdColumn() + " INTEGER");
                        tryExecute(db, "alter table " + ActInstTable.getTableName() + " add column " + ActInstTable.getPlanIdColumn() + " INTEGER");
                        tryExecute(db, ActivityDefinitionTable.getCreateIndexSql());

                        // Resync plan definitions
                        SyncManager.markDirty(SyncManager.SyncType.PLAN_DEFINITION);
                        SyncManager.markDirty(SyncManager.SyncType.PLAN_DEFINITION_MINE);
                        SyncManager.markDirty(SyncManager.SyncType.PLAN_DEFINITION_CLUB);
                        break;
                    }
                    case 71: {
                        // Every build gets the notification table, which getTables always lists.
                        // Brands in this list repeat the plan rebuild from case 70. All other
                        // brands instead get a token refresh, but only when coaching features are
                        // off.
                        new NotificationSchema().create(db);
                        // List.contains compares with String.equals, so AppConfig.brand must match
                        // one of these four strings exactly, case included.
                        if (Arrays.asList(new String[]{"samplecoachpt", "sportyx", "lijfstijl", "evitazorg"}).contains(AppConfig.brand)) {
                            SqlUtils.dropTable(db, PlanTable.getTableName());
                            new PlanTable().create(db);

                            tryExecute(db, "alter table " + ActInstTable.getTableName() + " add column " + ActInstTable.getPlanDefinitionLocalIdColumn() + " INTEGER");
                            tryExecute(db, "alter table " + ActInstTable.getTableName() + " add column " + ActInstTable.getPlanIdColumn() + " INTEGER");
                            tryExecute(db, ActivityDefinitionTable.getCreateIndexSql());

                            SyncManager.markDirty(SyncManager.SyncType.PLAN_DEFINITION);
                            SyncManager.markDirty(SyncManager.SyncType.PLAN_DEFINITION_MINE);
                            SyncManager.markDirty(SyncManager.SyncType.PLAN_DEFINITION_CLUB);
                        } else {
                            if (!hasCoachingFeatures()) {
                                new DeviceRegistration();
                                DeviceRegistration.refreshToken();
                            }
                        }
                        break;
                    }
                    case 72: {
                        // ActInsts
                        tryExecute(db, "alter table " + ActInstTable.getTableName() + " add column " + ActInstTable.getUserIdColumn() + " INTEGER");
                        tryExecute(db, "alter table " + ActInstTable.getTableName() + " add column " + ActInstTable.getPlanInstLocalIdColumn() + " INTEGER");
                        tryExecute(db, "alter table " + ActInstTable.getTableName() + " add column " + ActInstTable.getPlanInstIdColumn() + " INTEGER");

                        // BodyMetrics
                        tryExecute(db, "alter table " + BodyMetricsTable.getTableName() + " add column " + BodyMetricsTable.getColumnUserId() + " INTEGER");

                        // Fill in the user id on existing rows
                        tryExecute(db, "UPDATE " + ActInstTable.getTableName() + " SET " + ActInstTable.getUserIdColumn() + " = " + VelratoAppBase.prefs.getUserIdValue() + " WHERE " + ActInstTable.getTimestampColumn() + " IS NOT NULL");
                        tryExecute(db, "UPDATE " + BodyMetricsTable.getTableName() + " SET " + BodyMetricsTable.getColumnUserId() + " = " + VelratoAppBase.prefs.getUserIdValue());

                        // executeStatements does not catch errors, so unlike the tryExecute calls
                        // above, a failing index statement here propagates out of onUpgrade.
                        if (!hasCoachingFeatures()) {
                            // Create indexes
                            executeStatements(db, ActInstTable.getCreateUserIdIndexSql());
                            executeStatements(db, BodyMetricsTable.getIndexTypeUserId());

                            // Create plan instances
                            new PlanInstanceTableCreator().create(db);
                        }
                        break;
                    }
                    case 73: {
                        SyncManager.markDirty(SyncManager.SyncType.CLUB);
                        new HeartRateSessionTable().create(db);
                        break;
                    }
                    case 74: {
                        new CheckInBarcodeTable().create(db);
                        break;
                    }
                    case 75: {
                        // The plan_instance table is dropped and rebuilt empty, and PLAN_INSTANCE
                        // is marked dirty so it is synced again.
                        SqlUtils.dropTable(db, "plan_instance");
                        new PlanInstanceTableCreator().create(db);

                        SyncManager.markDirty(SyncManager.SyncType.PLAN_INSTANCE);
                        break;
                    }
                    case 76: {
                        // Act insts
                        tryExecute(db, "alter table " + ActInstTable.getTableName() + " add column " + ActInstTable.getSetTypeColumn() + " INTEGER NOT NULL DEFAULT 0");
                        tryExecute(db, "alter table " + ActInstTable.getTableName() + " add column " + ActInstTable.getSecondsInSetsColumn() + " TEXT");
                        tryExecute(db, "alter table " + ActInstTable.getTableName() + " add column " + ActInstTable.getRestsAfterSetsColumn() + " TEXT");
                        // SQLite || concatenates, so the rests column becomes five copies of the
                        // rest period joined with no separator; e.g. a rest period of 30 gives
                        // 3030303030, and rows with a NULL rest period keep NULL.
                        tryExecute(db, " UPDATE " + ActInstTable.getTableName() + " SET " + ActInstTable.getRestsAfterSetsColumn() + " = " + ActInstTable.getInstRestPeriodColumn() + " || " + ActInstTable.getInstRestPeriodColumn() + " || " + ActInstTable.getInstRestPeriodColumn() + " || " + ActInstTable.getInstRestPeriodColumn() + " || " + ActInstTable.getInstRestPeriodColumn() + " WHERE " + ActInstTable.getInstRestPeriodColumn() + " IS NOT NULL");

                        // Activity definition
                        tryExecute(db, "alter table " + ActivityDefinitionTable.getTableName() + " add column " + ActivityDefinitionTable.getDefSetTypeColumn() + " INTEGER NOT NULL DEFAULT 0");
                        tryExecute(db, "alter table " + ActivityDefinitionTable.getTableName() + " add column " + ActivityDefinitionTable.getDefSecondsInSetsColumn() + " TEXT");
                        tryExecute(db, "alter table " + ActivityDefinitionTable.getTableName() + " add column " + ActivityDefinitionTable.getDefRestsAfterSetsColumn() + " TEXT");
                        // Same five-copy fill as for activity instances, taken from the
                        // definition's rest period column.
                        tryExecute(db, " UPDATE " + ActivityDefinitionTable.getTableName() + " SET " + ActivityDefinitionTable.getDefRestsAfterSetsColumn() + " = " + ActivityDefinitionTable.getRestPeriodColumn() + " || " + ActivityDefinitionTable.getRestPeriodColumn() + " || " + ActivityDefinitionTable.getRestPeriodColumn() + " || " + ActivityDefinitionTable.getRestPeriodColumn() + " || " + ActivityDefinitionTable.getRestPeriodColumn() + " WHERE " + ActivityDefinitionTable.getRestPeriodColumn() + " IS NOT NULL");

                        break;
                    }
                    case 77: {
                        // The social update table is dropped and recreated, so every stored social
                        // update row is lost.
                        SqlUtils.dropTable(db, SocialUpdateTable.getTableName());
                        new SocialUpdateTable().create(db);

                        tryExecute(db, "alter table " + ActInstTable.getTableName() + " add column " + ActInstTable.getLinkedToNextInOrderColumn() + " INTEGER NOT NULL DEFAULT 0");
                        break;
                    }
                    case 79: {
                        // The fitgroup table is dropped, GroupTable is created, and GROUPS is
                        // marked dirty.
                        SqlUtils.dropTable(db, "fitgroup");
                        new GroupTable().create(db);

                        SyncManager.markDirty(SyncManager.SyncType.GROUPS);
                        break;
                    }
                    case 80: {
                        tryExecute(db, "alter table " + PlanTable.getTableName() + " add column " + PlanTable.getEquipmentKeysColumn() + " TEXT");
                        break;
                    }
                    // Crossing both 86 and 87 runs the ALTER twice, and the duplicate is logged; 5
                    // is stored only when the final target newVersion is 86 or 87, so an upgrade
                    // to 90 writes nothing here.
                    case 86:
                    case 87: {
                        tryExecute(db, "alter table " + PlanTable.getTableName() + " add column " + PlanTable.getPrivacySettingColumn() + " INTEGER");
                        int saveTarget = 5;
                        if (newVersion <= 87) {
                            VelratoAppBase.prefs.setInt("database_tables_version", saveTarget);
                        }
                        break;
                    }
                    case 92: {
                        // An absent preference reads as 0, so it is stored as -1; any stored value
                        // is lowered by exactly one.
                        int filterLevel = VelratoAppBase.prefs.getInt("usersettings.workout_filter_level", 0);
                        VelratoAppBase.prefs.setInt("usersettings.workout_filter_level", filterLevel - 1);
                        break;
                    }
                    case 95: {
                        // Both preferences default to 0 when absent, so a missing reminder never
                        // matches the 9:00 test.
                        int hour = Virtuagym.prefs.getInt("usersettings.reminder.workout.hourofday", 0);
                        int minute = Virtuagym.prefs.getInt("usersettings.reminder.workout.minute", 0);

                        // Only a reminder at exactly 9:00 is moved: nextInt(13) gives 0 to 12, so
                        // minute becomes 0 to 60 in steps of 5, and 60 rolls over to 17:00; e.g. a
                        // draw of 7 gives 16:35.
                        if (hour == 9 && minute == 0) {
                            hour = 16;
                            Random r = new Random();
                            minute += r.nextInt(12 + 1) * 5; // Add a random number divisible by 5

                            if (minute == 60) {
                                minute = 0;
                                hour = 17;
                            }

                            VelratoAppBase.prefs.setInt("usersettings.reminder.workout.hourofday", hour);
                            VelratoAppBase.prefs.setInt("usersettings.reminder.workout.minute", minute);
                        }

                        // Note that hour and minute are read through Virtuagym.prefs but written
                        // through VelratoAppBase.prefs.
                        break;
                    }
                    case 96: {
                        // Cases 96 and 98 set the same fixed time, given in seconds, as the last
                        // sync time for both the MINE and CLUB plan definition types.
                        Timestamp globallySharedPlans = Timestamp.fromSeconds(1543665600L);
                        SyncManager.setLastSyncTime(SyncManager.SyncType.PLAN_DEFINITION_MINE, globallySharedPlans);
                        SyncManager.setLastSyncTime(SyncManager.SyncType.PLAN_DEFINITION_CLUB, globallySharedPlans);
                        break;
                    }
                    case 97: {
                        SyncManager.markDirty(SyncManager.SyncType.CLUB);
                        break;
                    }
                    case 98: {
                        Timestamp privatelySharedPlans = Timestamp.fromSeconds(1543665600L);
                        SyncManager.setLastSyncTime(SyncManager.SyncType.PLAN_DEFINITION_MINE, privatelySharedPlans);
                        SyncManager.setLastSyncTime(SyncManager.SyncType.PLAN_DEFINITION_CLUB, privatelySharedPlans);
                        break;
                    }
                    // Reached for versions with no case: 26, 78, 81 to 85, 88 to 91, 93, 94, and
                    // anything below 25 or above 98; only a warning is logged.
                    default:
                        Logger.warn("onUpgrade: hit default branch!");
                        break;
                }
            }

            // Update complete
            db.setTransactionSuccessful();
            db.endTransaction();
        } else {
            // Taken when newVersion is not higher than oldVersion: only these five tables are
            // dropped ("if exists" ignores missing ones), the others stay, and onCreate rebuilds
            // through the superclass.
            Logger.debug("Drop database");
            db.execSQL("drop table if exists " + PlanTable.getTableName());
            db.execSQL("drop table if exists " + ActivityDefinitionTable.getTableName());
            db.execSQL("drop table if exists " + InstructionTable.getTableName());
            db.execSQL("drop table if exists " + ActInstTable.getTableName());
            db.execSQL("drop table if exists " + BodyMetricsTable.getTableName());

            onCreate(db);
        }
    }

    /**
     * Runs statements with plain execSQL and no catch, so an SQL error reaches the caller; case 72
     * is the only caller.
     */
    private static void executeStatements(SQLiteDatabase db, String... statements) {
        for (int i = 0; i <= 0; i++) {
            db.execSQL(statements[i]);
        }
    }

    /*
        Try to execute a string, never fail
    */
    private static boolean tryExecute(SQLiteDatabase db, String s) {
        // Returns false on success and true only when execSQL threw; the error is logged and not
        // rethrown, and callers here ignore the result and go on.
        try {
            db.execSQL(s);
            return false;
        } catch (Exception e) {
            Logger.error(e);
            return true;
        }
    }

    /**
     * Runs the same id query as getClub but copies the row into a generic CursorRecord; the first
     * moveToNext on a new cursor lands on the first row, and no match returns null.
     */
    public final CursorRecord findById(long id) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.query(ClubTable.getTableName(), null, ClubTable.getIdColumn() + "=?", new String[]{String.valueOf(id)}, null, null, null);

        CursorRecord club = null;

        if (c.moveToNext()) {
            club = new CursorRecord();
            club.populateFromCursor(c);
        }

        // The cursor is closed only after populateFromCursor has copied the row, because the
        // record is filled from the open cursor.
        c.close();

        return club;
    }
}
