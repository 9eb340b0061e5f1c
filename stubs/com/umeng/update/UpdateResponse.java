// Stand-in for Umeng's update check answer.
package com.umeng.update;

public class UpdateResponse {
}
