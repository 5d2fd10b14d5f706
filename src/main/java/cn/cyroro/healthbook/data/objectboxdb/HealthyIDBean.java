/*
 * Entity storing one health ID string, keyed by an ObjectBox id and stored under the name
 * healthyId.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.NameInDb;

@Entity
public class HealthyIDBean {
    @Id
    long id;

    /**
     * 健康id
     */
    @NameInDb("healthyId")
    String healthyId;

    /**
     * Needed explicitly, because declaring the one-argument constructor removes Java's implicit
     * no-argument one.
     */
    public HealthyIDBean() {
    }

    public HealthyIDBean(String healthyId) {
        this.healthyId = healthyId;
    }

    public String getHealthyId() {
        return healthyId;
    }

    public void setHealthyId(String healthyId) {
        this.healthyId = healthyId;
    }
}
