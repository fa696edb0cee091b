/*
 * Converts coach profiles from the API JSON model into CoachProfile, and from CoachProfile into a
 * ProfileRequest. fromJsonModels maps each JSON model through toCoachProfile, which fills defaults
 * when gender, skills or products are missing. toApiModel goes the other way and needs the
 * userDetails field assigned first. Skill values make the round trip through CoachSkill: parse on
 * the way in, getTechnicalValue on the way out.
 */
package velrato.android.common.structure.domain.model.coachprofile;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.coachprofile.jsonmodel.CoachProfileJsonModel;
import velrato.android.common.structure.domain.api.coachprofile.jsonmodel.CoachProfileProductJsonModel;
import velrato.android.common.structure.domain.api.profile.ProfileRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CoachProfileMapper extends CursorMapper implements CursorMapper.JsonListConverter<CoachProfileJsonModel, CoachProfile> {
    /**
     * Must be assigned before toApiModel is called, which throws while it is still null.
     * fromJsonModels does not use it.
     */
    public ProfileHelper userDetails;

    @Override
    public final List<CoachProfile> fromJsonModels(List<CoachProfileJsonModel> jsonModels) {
        Intrinsics.checkParameterIsNotNull(jsonModels, "jsonModels");
        List<CoachProfileJsonModel> models = jsonModels;
        // The list is presized to the input's size and gets one profile per input model, in input
        // order.
        Collection profiles = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) models, 10));
        for (CoachProfileJsonModel jsonModel : models) {
            profiles.add(toCoachProfile(jsonModel));
        }
        // toMutableList returns a new mutable list, so callers may add or remove profiles.
        return CollectionsKt.toMutableList((Collection) (List) profiles);
    }

    private static CoachProfile toCoachProfile(CoachProfileJsonModel jsonModel) {
        Intrinsics.checkParameterIsNotNull(jsonModel, "jsonModel");
        // When Gender.from returns null the profile falls back to MALE, so the non-null gender
        // check in the CoachProfile constructor passes.
        Gender gender = Gender.from(jsonModel.gender);
        if (gender == null) {
            gender = Gender.MALE;
        }
        Intrinsics.checkExpressionValueIsNotNull(gender, "Gender.from(jsonModel.gender) ?: Gender.MALE");
        long userId = jsonModel.userId;
        long memberId = jsonModel.memberId;
        String firstName = jsonModel.firstName;
        String lastName = jsonModel.lastName;
        String jobTitle = jsonModel.jobTitle;
        String image = jsonModel.image;
        String bio = jsonModel.bio;
        String phone = jsonModel.phone;
        String email = jsonModel.email;
        String link = jsonModel.link;
        List<String> skillValues = jsonModel.skills;
        List skills;
        if (skillValues != null) {
            // skill values that don't match a known skill are left out
            Collection parsedSkills = new ArrayList();
            // A null entry is not skipped, because parse rejects a null argument before its try
            // block. For example, ["Yoga", "tennis"] yields [YOGA].
            for (String skillValue : skillValues) {
                CoachSkill.Parser parser = CoachSkill.Companion;
                CoachSkill skill = CoachSkill.Parser.parse(skillValue);
                if (skill != null) {
                    parsedSkills.add(skill);
                }
            }
            skills = CollectionsKt.toMutableList((Collection) (List) parsedSkills);
        } else {
            // A missing skills or products list becomes an empty list, because the CoachProfile
            // constructor rejects null for both.
            skills = new ArrayList();
        }
        List<CoachProfileProductJsonModel> productModels = jsonModel.products;
        List products;
        if (productModels != null) {
            Collection convertedProducts = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) productModels, 10));
            for (CoachProfileProductJsonModel productModel : productModels) {
                // The price text goes through toFloatOrNull, so "12.50" becomes 12.5, while text
                // that is not a number gives a null price instead of an error. A null name fails
                // the CoachProfileProduct constructor.
                convertedProducts.add(new CoachProfileProduct(productModel.name, kotlin.text.StringsKt.toFloatOrNull(productModel.price), productModel.currencySign));
            }
            products = CollectionsKt.toMutableList((Collection) (List) convertedProducts);
        } else {
            products = new ArrayList();
        }
        // firstName, lastName and jobTitle are passed on unchecked, so a JSON model missing any of
        // them makes this constructor throw.
        return new CoachProfile(userId, memberId, firstName, lastName, jobTitle, image, gender, bio, phone, email, link, skills, products);
    }

    public final ProfileRequest toApiModel(CoachProfile coachProfile) {
        Intrinsics.checkParameterIsNotNull(coachProfile, "coachProfile");
        if (this.userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        // The club id comes from ProfileHelper, not from the profile that is passed in.
        long clubId = ProfileHelper.getMemberId();
        String jobTitle = coachProfile.jobTitle;
        String bio = coachProfile.bio;
        // bio is required here even though CoachProfile allows null, so a profile without a bio
        // throws instead of producing a request.
        if (bio == null) {
            Intrinsics.throwNpe();
        }
        String phone = coachProfile.phone;
        String email = coachProfile.email;
        String link = coachProfile.link;
        String thumbId = coachProfile.thumbId;
        // Each skill goes back to its lower-case technical value, which parse maps back to the
        // same constant.
        Collection skillValues = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) coachProfile.skills, 10));
        for (CoachSkill skill : coachProfile.skills) {
            skillValues.add(skill.getTechnicalValue());
        }
        // products is passed as the profile's own list, not a copy.
        return new ProfileRequest(clubId, jobTitle, bio, phone, email, link, thumbId, (List) skillValues, coachProfile.products);
    }
}
