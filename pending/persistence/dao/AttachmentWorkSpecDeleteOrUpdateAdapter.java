/*
 * Supplies SQL text and positional bindings for three statements, picked by variant: a delete of
 * an attachment row by id, a full update of an attachment row, and a full update of a WorkSpec
 * row. c() returns the statement text and e() fills its ? placeholders for one entity. The order
 * of binds in e() and bindAttachment must therefore follow the column order written in c().
 * Attachment variants hand off to bindAttachment, which switches on variant a second time, while
 * the WorkSpec variant binds inline.
 */
package persistence.dao;

import J3.y_2;

import androidx.work.BackoffPolicy;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.impl.model.WorkSpec;

import com.garreno.persistence.model.attachments.AttachmentItem;

import kotlin.NoWhenBranchMatchedException;

public final class AttachmentWorkSpecDeleteOrUpdateAdapter extends J3.d_2 {
    // 0: delete attachment, 1: update attachment, otherwise: update WorkSpec
    public final int variant;
    public final Object owner;

    public AttachmentWorkSpecDeleteOrUpdateAdapter(Object owner, y_2 roomDatabase, int variant) {
        super(roomDatabase, 0);
        this.variant = variant;
        this.owner = owner;
    }

    /**
     * Each SQL string ends in WHERE `id` = ?, so the key is always the last placeholder: position
     * 1 for the delete, 8 for the attachment update and 28 for the WorkSpec update.
     */
    @Override
    public final String c() {
        switch (this.variant) {
            case 0:
                return "DELETE FROM `Attachments` WHERE `id` = ?";
            case 1:
                return "UPDATE OR ABORT `Attachments` SET `id` = ?,`lesson_id` = ?,`file_url` = ?,`file_path` = ?,`title` = ?,`order` = ?,`share` = ? WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `WorkSpec` SET `id` = ?,`state` = ?,`worker_class_name` = ?,`input_merger_class_name` = ?,`input` = ?,`output` = ?,`initial_delay` = ?,`interval_duration` = ?,`flex_duration` = ?,`run_attempt_count` = ?,`backoff_policy` = ?,`backoff_delay_duration` = ?,`last_enqueue_time` = ?,`minimum_retention_duration` = ?,`schedule_requested_at` = ?,`run_in_foreground` = ?,`out_of_quota_policy` = ?,`period_count` = ?,`generation` = ?,`required_network_type` = ?,`requires_charging` = ?,`requires_device_idle` = ?,`requires_battery_not_low` = ?,`requires_storage_not_low` = ?,`trigger_content_update_delay` = ?,`trigger_max_content_delay` = ?,`content_uri_triggers` = ? WHERE `id` = ?";
        }
    }

    /**
     * The cast follows variant, so an object of the other type fails with ClassCastException
     * before anything is bound.
     */
    @Override
    public final void e(O3.i_2 statement, Object obj) {
        switch (this.variant) {
            case 0:
                bindAttachment(statement, (AttachmentItem) obj);
                return;
            case 1:
                bindAttachment(statement, (AttachmentItem) obj);
                return;
            default:
                // Columns are bound in the order of the UPDATE text, and a_2 fills both position 1
                // and position 28, so the row is matched by the same value that is written to id.
                WorkSpec workSpec = (WorkSpec) obj;
                String str = workSpec.a_2;
                // Starts at 1 so the DROP_WORK_REQUEST branch below can leave it unchanged; only
                // RUN_AS_NON_EXPEDITED_WORK_REQUEST overwrites it, with 0.
                int quotaPolicyValue = 1;
                if (str == null) {
                    statement.R(1);
                } else {
                    statement.j(1, str);
                }
                statement.z(2, com.bumptech.glide.c_2.H0(workSpec.b));
                String str2 = workSpec.c;
                if (str2 == null) {
                    statement.R(3);
                } else {
                    statement.j(3, str2);
                }
                String str3 = workSpec.d;
                if (str3 == null) {
                    statement.R(4);
                } else {
                    statement.j(4, str3);
                }
                // A null result from c4.e_2.d takes the R call at position 5 instead of E;
                // position 6 follows the same rule for workSpec.f.
                byte[] e2 = c4.e_2.d(workSpec.e);
                if (e2 == null) {
                    statement.R(5);
                } else {
                    statement.E(5, e2);
                }
                byte[] e3 = c4.e_2.d(workSpec.f);
                if (e3 == null) {
                    statement.R(6);
                } else {
                    statement.E(6, e3);
                }
                statement.z(7, workSpec.g);
                statement.z(8, workSpec.h);
                statement.z(9, workSpec.i);
                statement.z(10, workSpec.k);
                BackoffPolicy backoffPolicy = workSpec.l;
                int backoffPolicyValue;
                // The enum is stored as a fixed number: EXPONENTIAL becomes 0 and LINEAR becomes
                // 1. Any other constant throws NoWhenBranchMatchedException, so binding stops
                // instead of writing an unmapped value.
                switch (backoffPolicy) {
                    case EXPONENTIAL:
                        backoffPolicyValue = 0;
                        break;
                    case LINEAR:
                        backoffPolicyValue = 1;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                statement.z(11, backoffPolicyValue);
                statement.z(12, workSpec.m);
                statement.z(13, workSpec.n);
                statement.z(14, workSpec.o);
                statement.z(15, workSpec.p);
                statement.z(16, workSpec.q ? 1L : 0L);
                OutOfQuotaPolicy policy = workSpec.r;
                // Worked example: RUN_AS_NON_EXPEDITED_WORK_REQUEST binds 0 at position 17,
                // DROP_WORK_REQUEST keeps the initial 1, and any other constant throws.
                switch (policy) {
                    case RUN_AS_NON_EXPEDITED_WORK_REQUEST:
                        quotaPolicyValue = 0;
                        break;
                    case DROP_WORK_REQUEST:
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                statement.z(17, quotaPolicyValue);
                statement.z(18, workSpec.s);
                statement.z(19, workSpec.t);
                // Positions 20 to 27 all come from workSpec.j. When it is null, each of the eight
                // positions takes the R call, so a WorkSpec without it still binds every
                // placeholder.
                c4.d_2 constraints = workSpec.j;
                if (constraints != null) {
                    statement.z(20, com.bumptech.glide.c_2.l0(constraints.a));
                    statement.z(21, constraints.b ? 1L : 0L);
                    statement.z(22, constraints.c ? 1L : 0L);
                    statement.z(23, constraints.d ? 1L : 0L);
                    statement.z(24, constraints.e ? 1L : 0L);
                    statement.z(25, constraints.f);
                    statement.z(26, constraints.g);
                    statement.E(27, com.bumptech.glide.c_2.D0(constraints.h));
                } else {
                    statement.R(20);
                    statement.R(21);
                    statement.R(22);
                    statement.R(23);
                    statement.R(24);
                    statement.R(25);
                    statement.R(26);
                    statement.R(27);
                }
                String str4 = workSpec.a_2;
                if (str4 == null) {
                    statement.R(28);
                    return;
                } else {
                    statement.j(28, str4);
                    return;
                }
        }
    }

    /**
     * Variant 0 binds only the single id placeholder of the DELETE. Every other variant fills the
     * seven SET columns from id to share and then id again at position 8 for the WHERE clause.
     * Each nullable getter is checked first and takes the R call when null, because intValue on a
     * null Integer would throw NullPointerException.
     */
    public final void bindAttachment(O3.i_2 statement, AttachmentItem entity) {
        switch (this.variant) {
            case 0:
                if (entity.getId() == null) {
                    statement.R(1);
                    return;
                } else {
                    statement.z(1, entity.getId().intValue());
                    return;
                }
            // Reached only for variant 1, because e() calls this method from nothing but its
            // variant 0 and 1 branches.
            default:
                if (entity.getId() == null) {
                    statement.R(1);
                } else {
                    statement.z(1, entity.getId().intValue());
                }
                if (entity.getLessonId() == null) {
                    statement.R(2);
                } else {
                    statement.z(2, entity.getLessonId().intValue());
                }
                if (entity.getFileUrl() == null) {
                    statement.R(3);
                } else {
                    statement.j(3, entity.getFileUrl());
                }
                if (entity.getFilePath() == null) {
                    statement.R(4);
                } else {
                    statement.j(4, entity.getFilePath());
                }
                if (entity.getTitle() == null) {
                    statement.R(5);
                } else {
                    statement.j(5, entity.getTitle());
                }
                if (entity.getOrder() == null) {
                    statement.R(6);
                } else {
                    statement.z(6, entity.getOrder().intValue());
                }
                // share becomes 1 or 0, with null kept as null: TRUE binds 1 and FALSE binds 0 at
                // position 7, while null takes the R call.
                Boolean share = entity.getShare();
                Integer shareValue;
                if (share == null) {
                    shareValue = null;
                } else {
                    shareValue = share.booleanValue() ? 1 : 0;
                }
                if (shareValue == null) {
                    statement.R(7);
                } else {
                    statement.z(7, shareValue.intValue());
                }
                if (entity.getId() == null) {
                    statement.R(8);
                    return;
                } else {
                    statement.z(8, entity.getId().intValue());
                    return;
                }
        }
    }
}
