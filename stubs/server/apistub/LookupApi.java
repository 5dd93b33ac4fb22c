/*
 * Local stand-in for the app's API server (stubs/server; see README).
 * This file: the read-only look-ups served from the seed: states, cities, degrees, specialities,
 * decline/reschedule reasons, static pages and the current app version.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import static apistub.Http.notFound;
import static apistub.Http.obj;
import static apistub.Http.ok;

final class LookupApi {
    private final Store store;

    LookupApi(Store store) {
        this.store = store;
    }

    void register(Map<String, ApiServer.Route> routes) {
        routes.put("POST User/get_state", this::states);
        routes.put("POST User/get_city", this::cities);
        routes.put("GET User/degree_list", this::degrees);
        routes.put("GET User/specialist_list", this::specialities);
        routes.put("POST User/get_page_content", this::page);
        routes.put("POST User/current_app_version", this::appVersion);
        routes.put("POST Appointment/get_reason", this::reasons);
    }

    private JsonObject states(Http.Request r) throws Http.ApiError {
        Store.Country country = store.country(r.required("country_id"));
        if (country == null) {
            throw notFound("No states for this country");
        }
        JsonArray states = new JsonArray();
        for (Store.State s : store.data.states) {
            if (s.countryId.equals(country.countryId)) {
                states.add(obj("state_name", s.stateName, "state_id", s.stateId));
            }
        }
        return ok("State list", "data", obj("states", states));
    }

    private JsonObject cities(Http.Request r) throws Http.ApiError {
        String stateId = r.required("state_id");
        if (store.state(stateId) == null) {
            throw notFound("No cities for this state");
        }
        JsonArray cities = new JsonArray();
        for (Store.City c : store.data.cities) {
            if (c.stateId.equals(stateId)) {
                cities.add(obj("city_name", c.cityName, "city_id", c.cityId));
            }
        }
        return ok("City list", "data", obj("city", cities));
    }

    private static JsonArray degreeList(List<Store.Degree> degrees) {
        JsonArray out = new JsonArray();
        for (Store.Degree d : degrees) {
            out.add(obj("degree_id", d.degreeId, "sort_name", d.sortName));
        }
        return out;
    }

    private JsonObject degrees(Http.Request r) {
        Store.Degrees d = store.data.degrees;
        return ok("Degree list", "data", obj("bachelor_degrees", degreeList(d.bachelorDegrees),
                "post_degrees", degreeList(d.postDegrees), "super_degrees", degreeList(d.superDegrees)));
    }

    private JsonObject specialities(Http.Request r) {
        JsonArray out = new JsonArray();
        for (Store.Speciality s : store.data.specialities) {
            out.add(obj("speciality_id", s.specialityId, "speciality_name", s.specialityName));
        }
        return ok("Speciality list", "data", out);
    }

    /** A page by its name, ignoring case and runs of spaces. */
    private JsonObject page(Http.Request r) throws Http.ApiError {
        String name = r.required("page_name").replaceAll("\\s+", " ");
        for (Store.Page p : store.data.pages) {
            if (p.pageName.replaceAll("\\s+", " ").equalsIgnoreCase(name)) {
                JsonArray pages = new JsonArray();
                pages.add(obj("page_title", p.pageTitle, "page_content", p.pageContent, "status", "Active"));
                return ok("Page content", "data", pages);
            }
        }
        throw notFound("No page named " + name);
    }

    private JsonObject appVersion(Http.Request r) throws Http.ApiError {
        String deviceType = r.required("device_type");
        String appType = r.required("app_type");
        for (Store.AppVersion v : store.data.appVersions) {
            if (v.deviceType.equalsIgnoreCase(deviceType) && v.appType.equalsIgnoreCase(appType)) {
                return ok("Current app version", "data", obj("current_version", v.currentVersion));
            }
        }
        throw notFound("No app version for " + deviceType + "/" + appType);
    }

    private JsonObject reasons(Http.Request r) throws Http.ApiError {
        String type = r.required("reason_type");
        String reasonFor = r.field("reason_for").isEmpty() ? "Doctor" : r.field("reason_for");
        JsonArray reasons = new JsonArray();
        for (Store.Reason reason : store.data.reasons) {
            if (reason.reasonType.equalsIgnoreCase(type) && reason.reasonFor.equalsIgnoreCase(reasonFor)) {
                reasons.add(obj("reason_msg", reason.reasonMsg, "reason_id", reason.reasonId));
            }
        }
        if (reasons.size() == 0) {
            throw notFound("No reasons of type " + type + " for " + reasonFor);
        }
        return ok("Reason list", "data", obj("reasons", reasons));
    }
}
