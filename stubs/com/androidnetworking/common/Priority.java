// Stand-in for Fast Android Networking, written for this project: only the members the project calls.
package com.androidnetworking.common;

public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
