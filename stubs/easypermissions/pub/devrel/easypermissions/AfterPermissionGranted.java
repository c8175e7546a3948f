/*
 * Stand-in for pub.devrel.easypermissions.AfterPermissionGranted of EasyPermissions, which no
 * registry serves. Marks the method to run again once every permission of that request is granted.
 */
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
