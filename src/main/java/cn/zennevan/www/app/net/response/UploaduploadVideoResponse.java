/*
 * Declares an empty type with no fields or methods, so it carries no data.
 */
package cn.zennevan.www.app.net.response;

public class UploaduploadVideoResponse {
}
